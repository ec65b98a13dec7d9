package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable {
    private String id;
    private float price;
    private String sid_desc;
    private String desc;
    private String end_day;

    public String getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public String getSid_desc() {
        return sid_desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnd_day() {
        return end_day;
    }
}
