package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 订单评价选项
 */
public class CommentItem implements Serializable {
    private int id;
    private String desc;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
