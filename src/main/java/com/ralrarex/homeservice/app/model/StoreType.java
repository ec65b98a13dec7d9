/*
 * Holds a product category's int id, name and image URL, read-only through getters.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 换新商品的分类（search/get_exchange_all_sort.php）
 */
public class StoreType implements Serializable {
    private int id;
    private String name;
    private String img_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }
}
