/*
 * Holds the two device-count limits from the server config, each 0 when absent from the JSON.
 */
package net.alvatix.degtechlib.tools.models;

/** Phones per account: normal for a plain VIP account, more after the upgrade. */
public class DeviceLimit {
    private int normal;
    private int more;

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }
}
