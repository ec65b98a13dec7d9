/*
 * Holds the string id and serial number returned for a newly generated order, both read-only.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 新生成的订单（order/gen_order.php、recycle/gen_order.php）
 */
public class Order implements Serializable {
    private String order_id;
    private String order_sn;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
