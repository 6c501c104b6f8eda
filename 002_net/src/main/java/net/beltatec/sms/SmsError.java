/*
 * Error emitted by MobSmsApi streams. It records the step ("get" or "verify"), the service result
 * code and the original throwable, and tries to read extra details from that throwable's message
 * as MobErrorInfo.
 */
package net.beltatec.sms;

import com.alibaba.fastjson.JSON;

public final class SmsError extends RuntimeException {
    private final int code;
    private final Throwable throwable;
    private final String step;
    private MobErrorInfo info;

    /**
     * info stays null when there is no cause, the cause has no message, or parsing throws; parse
     * errors are swallowed so malformed text does not stop construction.
     */
    public SmsError(String step, int code, Throwable throwable) {
        super();
        this.step = step;
        this.code = code;
        this.throwable = throwable;

        Throwable cause = this.throwable;
        if (cause != null) {
            String message = cause.getMessage();
            if (message != null) {
                try {
                    // the message may carry the error details as JSON
                    this.info = (MobErrorInfo) JSON.parseObject(message, MobErrorInfo.class);
                } catch (Exception ignored) {

                }
            }
        }
    }

    public final int getCode() {
        return this.code;
    }

    public final Throwable getE() {
        return this.throwable;
    }

    public final MobErrorInfo getInfo() {
        return this.info;
    }

    /**
     * Returns the same fixed text whatever the step or code.
     */
    public final String userMessage() {
        return "获取验证码失败，请重试";
    }

    public final String getStep() {
        return this.step;
    }

    /**
     * info is the only field that can change after construction.
     */
    public final void setInfo(MobErrorInfo info) {
        this.info = info;
    }
}
