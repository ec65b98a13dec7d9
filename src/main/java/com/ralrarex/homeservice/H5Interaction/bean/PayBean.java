/*
 * Read-only payment details: order id, success and cancel URLs, price and VIP price as strings,
 * account, a VIP flag and an int time. The class offers getters only.
 */
package com.ralrarex.homeservice.H5Interaction.bean;

public class PayBean {

    private String orderId;
    private String successUrl;
    private String cancelUrl;
    private String price;
    private String vipPrice;
    private String account;
    private boolean isVip;
    private int time;

    public String getOrderId() {
        return orderId;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getAccount() {
        return account;
    }

    /**
     * The getter for isVip is named isIsVip; callers must use that name.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public int getTime() {
        return time;
    }
}
