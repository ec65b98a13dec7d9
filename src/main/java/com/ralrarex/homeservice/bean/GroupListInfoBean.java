/*
 * Models a response with an integer status, a msg string and a data object. The data object
 * carries three integer price totals and two lists: fav entries, and goods, where each goods entry
 * may hold its own list of gps entries. Every class is plain fields with getters and setters and
 * no logic, so nothing is checked or derived: totals are stored as given and are not recomputed
 * from the goods list. Getters return the stored list references themselves, so a caller that
 * edits a returned list changes the bean's contents.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class GroupListInfoBean {

    /**
     * Stays null until setData is called, so a chained call like getData().getGoods() throws
     * NullPointerException before then.
     */
    private DataEntity data;
    private String msg;
    /**
     * Defaults to 0 when never set; the code here gives no meaning to particular values.
     */
    private int status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Amounts are ints, so a fractional value cannot be held here; fav_lists and goods are null
     * until set, and an empty list stays empty.
     */
    public static class DataEntity {

        private int goods_price;
        private int total_fav_money;
        private int total_price;
        private List<FavListsEntity> fav_lists;
        private List<GoodsEntity> goods;

        public void setGoods_price(int goods_price) {
            this.goods_price = goods_price;
        }

        public void setTotal_fav_money(int total_fav_money) {
            this.total_fav_money = total_fav_money;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public void setFav_lists(List<FavListsEntity> fav_lists) {
            this.fav_lists = fav_lists;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getTotal_fav_money() {
            return total_fav_money;
        }

        public int getTotal_price() {
            return total_price;
        }

        public List<FavListsEntity> getFav_lists() {
            return fav_lists;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        /**
         * One fav entry: a detail text, an integer fav_money and a type string, all stored as
         * given.
         */
        public static class FavListsEntity {
            private String detail;
            private int fav_money;
            private String type;

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setFav_money(int fav_money) {
                this.fav_money = fav_money;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDetail() {
                return detail;
            }

            public int getFav_money() {
                return fav_money;
            }

            public String getType() {
                return type;
            }
        }

        public static class GoodsEntity {

            private String goods_id;
            private String goods_name;
            private String img_url;
            /**
             * Starts false for each new instance and changes only through setIsSelect; the getter
             * is isSelect() rather than getIsSelect().
             */
            private boolean isSelect;
            private int num;
            private int price;
            private int sid;
            /**
             * Null until setGps is called.
             */
            private List<GpsEntity> gps;

            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setGps(List<GpsEntity> gps) {
                this.gps = gps;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getNum() {
                return num;
            }

            public int getPrice() {
                return price;
            }

            public int getSid() {
                return sid;
            }

            public List<GpsEntity> getGps() {
                return gps;
            }

            /**
             * Pairs a string gp_id with an integer pv_id; the two ids have different types, so
             * comparing them needs a conversion.
             */
            public static class GpsEntity {
                /**
                 * gp_id : 265
                 * pv_id : 686
                 */

                private String gp_id;
                private int pv_id;

                public void setGp_id(String gp_id) {
                    this.gp_id = gp_id;
                }

                public void setPv_id(int pv_id) {
                    this.pv_id = pv_id;
                }

                public String getGp_id() {
                    return gp_id;
                }

                public int getPv_id() {
                    return pv_id;
                }
            }
        }
    }
}
