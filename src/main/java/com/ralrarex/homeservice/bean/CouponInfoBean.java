/*
 * Holds a status and msg pair and a list of coupons. Each coupon is Serializable, so a single
 * coupon can be passed on its own, but the outer bean is not Serializable.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfoBean {

    private int status;
    private String msg;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private int id;
        private int price;
        private String sid;
        private String sid_desc;
        private String desc;
        /**
         * end_day is a long, not a date string, and this class does not fix its unit.
         */
        private long end_day;
        /**
         * Each coupon has its own status field, separate from the response status.
         */
        private int status;

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getSid() {
            return sid;
        }

        public String getSid_desc() {
            return sid_desc;
        }

        public String getDesc() {
            return desc;
        }

        public long getEnd_day() {
            return end_day;
        }

        public int getStatus() {
            return status;
        }
    }
}
