/*
 * Groups a store home page's data: two StoreGoods arrays, news and hots, and BigClass entries that
 * each pair a string id with a name.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 换新商城首页（search/get_exchange_index_recom.php）：新品、热卖和大类
 */
public class StoreHot implements Serializable {
    private StoreGoods[] news;
    private StoreGoods[] hots;
    private BigClass[] big_class;

    public StoreGoods[] getNews() {
        return news;
    }

    public StoreGoods[] getHots() {
        return hots;
    }

    public BigClass[] getBig_class() {
        return big_class;
    }

    /**
     * BigClass ids are strings, unlike the int ids in StoreType, so the two cannot be compared
     * directly.
     */
    public static class BigClass implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
