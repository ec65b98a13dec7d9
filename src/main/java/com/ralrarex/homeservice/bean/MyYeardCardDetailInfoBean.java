/*
 * Read-only model of one card's detail: a serial string, description, status, usage counts,
 * last-use time, expiry days and a list of goods, each with its own remaining count. Nothing here
 * derives one count from another, so all_times, last_times and each goods entry's last_times are
 * independent values that are never checked against each other.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class MyYeardCardDetailInfoBean {

    private int status;
    private String msg;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * The field is spelled cart_sn, and a name-based mapper fills it only from a key spelled
         * the same way.
         */
        private String cart_sn;
        private String desc;
        private int status;
        private int limit_num;
        private int all_times;
        private int last_times;
        /**
         * last_use_time is a raw String; no date parsing happens here.
         */
        private String last_use_time;
        private int expired_day;
        private List<GoodsEntity> goods;

        public String getCart_sn() {
            return cart_sn;
        }

        public String getDesc() {
            return desc;
        }

        public int getStatus() {
            return status;
        }

        public int getLimit_num() {
            return limit_num;
        }

        public int getAll_times() {
            return all_times;
        }

        public int getLast_times() {
            return last_times;
        }

        public String getLast_use_time() {
            return last_use_time;
        }

        public int getExpired_day() {
            return expired_day;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public static class GoodsEntity {

            private String name;
            private int last_times;

            public String getName() {
                return name;
            }

            public int getLast_times() {
                return last_times;
            }
        }
    }
}
