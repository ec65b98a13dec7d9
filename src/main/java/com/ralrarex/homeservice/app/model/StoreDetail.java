/*
 * Extends StoreGoods with an array of picture URLs and an array of Desc key and value pairs, so a
 * detail object can go wherever a StoreGoods is accepted.
 */
package com.ralrarex.homeservice.app.model;

/**
 * 换新商品详情（recycle/new_product.php）：商品信息加图片和参数
 */
public class StoreDetail extends StoreGoods {
    private String[] pic;
    private Desc[] desc;

    public String[] getPic() {
        return pic;
    }

    public Desc[] getDesc() {
        return desc;
    }

    /**
     * Must be Serializable because StoreDetail inherits Serializable and serializes its desc
     * array.
     */
    public static class Desc implements java.io.Serializable {
        private String desc_k;
        private String desc_v;

        public String getDesc_k() {
            return desc_k;
        }

        public String getDesc_v() {
            return desc_v;
        }
    }
}
