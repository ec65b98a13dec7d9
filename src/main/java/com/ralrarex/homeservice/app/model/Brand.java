/*
 * Holds a brand's int id and its name, read-only because there are no setters.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 换新商品的品牌
 */
public class Brand implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
