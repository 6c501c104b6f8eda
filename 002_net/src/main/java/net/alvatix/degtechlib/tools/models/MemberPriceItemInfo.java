/*
 * Describes one purchasable plan. The snake-case accessor names let JSON keys such as
 * duration_days map directly.
 */
package net.alvatix.degtechlib.tools.models;

/** One VIP offer; price in fen. */
public class MemberPriceItemInfo {
    /**
     * Null when the JSON omits it, unlike the primitive fields, which fall back to 0 and false.
     */
    private Integer price;
    private String desc;
    private int duration_days;
    private boolean forMultiDevice;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDuration_days() {
        return duration_days;
    }

    public void setDuration_days(int duration_days) {
        this.duration_days = duration_days;
    }

    public boolean isForMultiDevice() {
        return forMultiDevice;
    }

    public void setForMultiDevice(boolean forMultiDevice) {
        this.forMultiDevice = forMultiDevice;
    }
}
