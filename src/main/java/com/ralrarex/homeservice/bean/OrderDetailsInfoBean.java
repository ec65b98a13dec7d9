/*
 * Read-only model of one order's full detail: identifiers, contact and booking strings, a status
 * code and its text, a total price, a row of int flags, the master's name and mobile, an
 * again_jump object reused from another model, order-level price and favourable lists, goods
 * entries and share data. Each goods entry nests its own price rows and a gps_list of name and
 * count pairs. Nothing here assigns fields or derives any value from another, so every value is
 * exactly what the filler supplied.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class OrderDetailsInfoBean {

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

        private String order_id;
        private String order_sn;
        /**
         * sid is an int while order_id is a String, so the two identifiers are separate fields of
         * different types.
         */
        private int sid;
        private String address;
        private String contactor;
        private String mobile;
        /**
         * book_day, book_period and add_time are raw Strings, with no parsing or format check.
         */
        private String book_day;
        private String book_period;
        private String add_time;
        /**
         * order_status holds the numeric code and order_status_desc its text, and nothing here
         * keeps the two in step.
         */
        private int order_status;
        private String order_status_desc;
        private int total_price;
        /**
         * The fields from is_urgent through can_share are ints used as flags; each reads 0 when it
         * is absent, which a caller sees the same as an explicit 0.
         */
        private int is_urgent;
        private int is_yearcard;
        private int can_alipay;
        private int can_exp_alipay;
        private int can_cancel;
        private int can_comment;
        private int can_again;
        private int can_share;
        private String master_realname;
        private String master_mobile;
        /**
         * again_jump reuses the nested type from SimpleOrderBean rather than declaring its own, so
         * any change to that type also changes what this field holds.
         */
        private SimpleOrderBean.DataEntity.OrdersEntity.AgainJumpEntity again_jump;
        /**
         * The order-level price_list uses the PriceListEntity declared directly in DataEntity;
         * GoodsListEntity declares its own class of the same name, and although both have a name
         * and an int price they are separate types and cannot be assigned to each other.
         */
        private List<PriceListEntity> price_list;
        private List<FavListEntity> fav_list;
        private List<GoodsListEntity> goods_list;
        /**
         * share uses ShareDataBean, the same type that PayResultBean.DataEntity holds.
         */
        private ShareDataBean share;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getSid() {
            return sid;
        }

        public String getAddress() {
            return address;
        }

        public String getContactor() {
            return contactor;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBook_day() {
            return book_day;
        }

        public String getBook_period() {
            return book_period;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getIs_urgent() {
            return is_urgent;
        }

        public int getIs_yearcard() {
            return is_yearcard;
        }

        public int getCan_alipay() {
            return can_alipay;
        }

        public int getCan_exp_alipay() {
            return can_exp_alipay;
        }

        public int getCan_cancel() {
            return can_cancel;
        }

        public int getCan_comment() {
            return can_comment;
        }

        public int getCan_again() {
            return can_again;
        }

        public int getCan_share() {
            return can_share;
        }

        public String getMaster_realname() {
            return master_realname;
        }

        public String getMaster_mobile() {
            return master_mobile;
        }

        public SimpleOrderBean.DataEntity.OrdersEntity.AgainJumpEntity getAgain_jump() {
            return again_jump;
        }

        public List<PriceListEntity> getPrice_list() {
            return price_list;
        }

        public List<FavListEntity> getFav_list() {
            return fav_list;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public ShareDataBean getShare() {
            return share;
        }

        public static class PriceListEntity {

            private String name;
            private int price;

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }
        }

        public static class FavListEntity {

            private String desc;

            public String getDesc() {
                return desc;
            }
        }

        public static class GoodsListEntity {

            private String htype_name;
            private String desc;
            private String detail;
            private String status_desc;
            private int num;
            private int price;
            /**
             * Each goods entry carries its own price rows and gps_list, and num and price are
             * separate ints from which no total is computed here.
             */
            private List<PriceListEntity> price_list;
            private List<GpsListEntity> gps_list;

            public String getHtype_name() {
                return htype_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getDetail() {
                return detail;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public int getNum() {
                return num;
            }

            public int getPrice() {
                return price;
            }

            public List<PriceListEntity> getPrice_list() {
                return price_list;
            }

            public List<GpsListEntity> getGps_list() {
                return gps_list;
            }

            /**
             * This class hides the outer PriceListEntity inside GoodsListEntity, so an unqualified
             * PriceListEntity within GoodsListEntity refers to this one.
             */
            public static class PriceListEntity {

                private String name;
                private int price;

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }
            }

            /**
             * A name and count pair, where num reads 0 when it is absent.
             */
            public static class GpsListEntity {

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
    }
}
