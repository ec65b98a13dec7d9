/*
 * Holds one refund reason as an int id with its description text, read-only through getters.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 退款原因（client_payment/get_refund_reason.php）
 */
public class RefundReason implements Serializable {
    private int id;
    private String desc;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
