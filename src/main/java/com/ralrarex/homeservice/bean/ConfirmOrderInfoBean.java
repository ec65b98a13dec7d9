/*
 * Models an order confirmation: a status and msg pair, and a DataEntity with three int prices, a
 * coupon count, the goods in the order and a list of fav_list descriptions. All prices are ints,
 * and each goods line carries a unit price, a num and a gps list of gp_id and pv_id pairs.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class ConfirmOrderInfoBean {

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
         * start_total_price, total_price and vip_total_price are three separate ints; nothing here
         * computes one from another or from the goods lines.
         */
        private int start_total_price;
        private int total_price;
        private int vip_total_price;
        private int user_coupon_count;
        private List<GoodsListEntity> goods_list;
        private List<FavListEntity> fav_list;

        public int getStart_total_price() {
            return start_total_price;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getVip_total_price() {
            return vip_total_price;
        }

        public int getUser_coupon_count() {
            return user_coupon_count;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public List<FavListEntity> getFav_list() {
            return fav_list;
        }

        public static class GoodsListEntity {

            private String goods_id;
            private String htype_name;
            private String desc;
            private int price;
            /**
             * num has the only setter in this file, so a goods line's count can change in place
             * while its price stays fixed; nothing here multiplies price by num, for example 50 by
             * 3 to get 150.
             */
            private int num;
            private List<GpsEntity> gps;

            public String getGoods_id() {
                return goods_id;
            }

            public String getHtype_name() {
                return htype_name;
            }

            public String getDesc() {
                return desc;
            }

            public int getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<GpsEntity> getGps() {
                return gps;
            }

            public static class GpsEntity {

                private String gp_id;
                private int pv_id;

                public String getGp_id() {
                    return gp_id;
                }

                public int getPv_id() {
                    return pv_id;
                }
            }
        }

        public static class FavListEntity {

            private String desc;

            public String getDesc() {
                return desc;
            }
        }
    }
}
