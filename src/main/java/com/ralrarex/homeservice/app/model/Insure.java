/*
 * Holds four text fields for insurance tips (title, insure_by, desc and time_tip), read-only
 * through getters.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 换新订单的保险提示（get_baoxian_tips.php）
 */
public class Insure implements Serializable {
    private String title;
    private String insure_by;
    private String desc;
    private String time_tip;

    public String getTitle() {
        return title;
    }

    public String getInsure_by() {
        return insure_by;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime_tip() {
        return time_tip;
    }
}
