/*
 * Holds the purchasable offers and the upgrade price, read by JSON mapping through these getters
 * and setters.
 */
package net.alvatix.degtechlib.tools.models;

import java.util.List;

/** The price list, plus the price (fen) of the more-device upgrade. */
public class MemberPriceInfo {
    private List<MemberPriceItemInfo> pay_list;
    /**
     * A nullable Integer, so an absent price stays null instead of 0.
     */
    private Integer more_device_price;

    public List<MemberPriceItemInfo> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<MemberPriceItemInfo> pay_list) {
        this.pay_list = pay_list;
    }

    public Integer getMore_device_price() {
        return more_device_price;
    }

    public void setMore_device_price(Integer more_device_price) {
        this.more_device_price = more_device_price;
    }
}
