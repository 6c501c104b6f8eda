/*
 * Holds the status fields shared by every back-end reply, filled in through the setters by JSON
 * mapping.
 */
package net.alvatix.degtechlib.tools.models;

/** Common part of the back end's answers: result 0 is success, else msg may say why. */
public class BaseResponse {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
