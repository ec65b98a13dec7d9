/*
 * Holds one store product: id, name, model, price, image URL, other stores' prices in
 * ThirdPriceList entries, and a num count. Everything but num is read-only.
 * PriceFormatter.toServiceItem copies the id, name, price and image into a ServiceItem but does
 * not copy num.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 换新商城的商品（search/get_exchange_product.php 等），num 为购物车中的数量
 */
public class StoreGoods implements Serializable {
    private String _id;
    private String name;
    private String model;
    private float price;
    private String img_url;
    /**
     * Kept separate from price, so the product's own price is never replaced by these entries.
     */
    private ThirdPriceList[] third_price_list;
    private int num;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public float getPrice() {
        return price;
    }

    public String getImg_url() {
        return img_url;
    }

    public ThirdPriceList[] getThird_price_list() {
        return third_price_list;
    }

    public int getNum() {
        return num;
    }

    /**
     * The only setter, so num is the one field client code changes after the object is built.
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * 其他商城的价格
     */
    public static class ThirdPriceList implements Serializable {
        private String name;
        private float price;

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }
    }
}
