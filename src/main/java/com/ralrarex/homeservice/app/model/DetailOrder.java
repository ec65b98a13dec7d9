/*
 * Holds one order's full details: contact and address, booking day and period, total price,
 * payment text, creation time, several int can_* fields, the goods list, and a fav_list that
 * reuses OrderPrice.FavList. Each Good nests GpsList entries made of name and count pairs.
 * Everything is read-only through getters and Serializable, so the whole tree, nested arrays
 * included, can be serialized together.
 */
package com.ralrarex.homeservice.app.model;

import com.ralrarex.homeservice.bean.OrderPrice;

import java.io.Serializable;

/**
 * 订单详情（order/order_detail.php）
 */
public class DetailOrder implements Serializable {
    private int sid;
    private String order_sn;
    private String contactor;
    private String mobile;
    private String address;
    private String book_day;
    private String book_period;
    /**
     * Stored as a float, so the amount carries binary rounding. Format it for display, for example
     * with DecimalFormat "#.##", which turns 30.0 into "30".
     */
    private float total_price;
    private String pay_type_desc;
    private String add_time;
    /**
     * The can_* fields are ints, not booleans. No meaning for any particular value is fixed in
     * this class.
     */
    private int can_cancel;
    private int can_alipay;
    private int can_comment;
    private int can_refund;
    private String can_refund_desc;
    /**
     * The getters return the arrays themselves, so a caller that changes an element changes this
     * order.
     */
    private Good[] goods_list;
    private OrderPrice.FavList[] fav_list;

    public int getSid() {
        return sid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getContactor() {
        return contactor;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getBook_day() {
        return book_day;
    }

    public String getBook_period() {
        return book_period;
    }

    public float getTotal_price() {
        return total_price;
    }

    public String getPay_type_desc() {
        return pay_type_desc;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getCan_cancel() {
        return can_cancel;
    }

    public int getCan_alipay() {
        return can_alipay;
    }

    public int getCan_comment() {
        return can_comment;
    }

    public int getCan_refund() {
        return can_refund;
    }

    public String getCan_refund_desc() {
        return can_refund_desc;
    }

    public Good[] getGoods_list() {
        return goods_list;
    }

    public OrderPrice.FavList[] getFav_list() {
        return fav_list;
    }

    /**
     * Must be Serializable because DetailOrder serializes its goods_list array along with it.
     */
    public static class Good implements Serializable {
        private String htype_name;
        private String img_url_gray;
        private float price;
        private int num;
        private String type;
        /**
         * Each Good's own name and count pairs. They are nested here rather than held by the
         * order.
         */
        private GpsList[] gps_list;

        public String getHtype_name() {
            return htype_name;
        }

        public String getImg_url_gray() {
            return img_url_gray;
        }

        public float getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public GpsList[] getGps_list() {
            return gps_list;
        }
    }

    /**
     * A static nested class, so it has no link to an enclosing DetailOrder. It only pairs a name
     * with a count.
     */
    public static class GpsList implements Serializable {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
