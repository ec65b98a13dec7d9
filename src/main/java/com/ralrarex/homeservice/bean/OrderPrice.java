/*
 * Holds a priced order summary: arrays of goods and fav entries, float start and final totals, a
 * total fav amount, an integer coupon flag, one extra fav entry named onlinepaycut and a tips
 * string. It implements Serializable, and both nested types do too, because default Java
 * serialization writes the array elements and onlinepaycut along with the outer object; a
 * non-serializable element type would make writeObject throw NotSerializableException. No total is
 * computed here, so total_price is not checked against start_total_price minus total_fav_money.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;

public class OrderPrice implements Serializable {

    /**
     * Arrays have a fixed length once set and are null until set; the getters hand back the same
     * array, so writing into it changes this object.
     */
    private GoodList[] goods_list;
    private FavList[] fav_list;
    /**
     * Floats store amounts in binary, so decimal values such as 0.1 are held approximately and
     * sums of them may differ from the exact decimal total.
     */
    private float start_total_price;
    private float total_price;
    private float total_fav_money;
    /**
     * Integer flag defaulting to 0; the code here gives no meaning to its values.
     */
    private int user_coupon_flag;

    /**
     * Reuses the FavList shape for one standalone entry kept apart from fav_list, so iterating
     * that array does not reach it.
     */
    private FavList onlinepaycut;

    public GoodList[] getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(GoodList[] goods_list) {
        this.goods_list = goods_list;
    }

    public FavList[] getFav_list() {
        return fav_list;
    }

    public void setFav_list(FavList[] fav_list) {
        this.fav_list = fav_list;
    }

    public float getStart_total_price() {
        return start_total_price;
    }

    public void setStart_total_price(float start_total_price) {
        this.start_total_price = start_total_price;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getTotal_fav_money() {
        return total_fav_money;
    }

    public void setTotal_fav_money(float total_fav_money) {
        this.total_fav_money = total_fav_money;
    }

    public int getUser_coupon_flag() {
        return user_coupon_flag;
    }

    public void setUser_coupon_flag(int user_coupon_flag) {
        this.user_coupon_flag = user_coupon_flag;
    }

    public FavList getOnlinepaycut() {
        return onlinepaycut;
    }

    public void setOnlinepaycut(FavList onlinepaycut) {
        this.onlinepaycut = onlinepaycut;
    }



    /**
     * Null until setOld_kind_tips is called.
     */
    private String old_kind_tips;

    public String getOld_kind_tips() {
        return old_kind_tips;
    }

    public void setOld_kind_tips(String old_kind_tips) {
        this.old_kind_tips = old_kind_tips;
    }





    /**
     * One goods line; price is a float per entry and num an int count, and nothing here multiplies
     * them into a line total.
     */
    public static class GoodList implements Serializable {
        private String htype_name;
        private String sid_name;
        private float price;
        private int num;
        private String img_url_gray;
        private String goods_type;
        private String model;

        public String getHtype_name() {
            return htype_name;
        }

        public void setHtype_name(String htype_name) {
            this.htype_name = htype_name;
        }

        public String getSid_name() {
            return sid_name;
        }

        public void setSid_name(String sid_name) {
            this.sid_name = sid_name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getImg_url_gray() {
            return img_url_gray;
        }

        public void setImg_url_gray(String img_url_gray) {
            this.img_url_gray = img_url_gray;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    /**
     * One fav entry with a float amount, a desc text and an act_type string.
     */
    public static class FavList implements Serializable{
        private float fav_money;
        private String desc;
        private String act_type;

        public float getFav_money() {
            return fav_money;
        }

        public void setFav_money(float fav_money) {
            this.fav_money = fav_money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }
    }
}
