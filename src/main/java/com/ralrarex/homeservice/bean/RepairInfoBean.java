/*
 * Models a response whose data is a list of entries, each with ids, a name, an image URL, min and
 * max counts, a price, a selection flag, a pv_id and a list of gps groups. Each gps group has a
 * prop name and a list of prop values carrying item text, status, price, service time, market
 * price and its own selection flag. Every level implements Serializable, so the whole tree can be
 * written by default Java serialization. The classes only store values: the selection flags, num
 * and pv_id are held for the caller, and nothing here keeps them consistent with each other.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class RepairInfoBean implements Serializable{

    /**
     * The fixed UID keeps this outer class readable after compatible edits; the nested classes
     * declare none, so their UID is computed from their structure and changes when their fields or
     * methods change.
     */
    private static final long serialVersionUID = -6919461967497580385L;

    private String msg;
    private int status;
    /**
     * Null until setData is called; getData returns the stored list itself, not a copy.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable{

        private String goods_id;
        private String name;
        private String img_url;
        private int htype_id;
        /**
         * The bounds are only stored; nothing in this class reads them.
         */
        private int max_num;
        private int min_num;
        private List<GpsEntity> gps;
        /**
         * Starts at 1, unlike the other int fields, which start at 0, so a fresh entry counts as
         * one unit before setNum is called. setNum does not check against min_num or max_num, so
         * 0, negatives or values above max_num are stored as given.
         */
        private int num = 1;
        private int price;
        /**
         * Starts false and changes only through setIsSelect.
         */
        private boolean isSelect;
        /**
         * Stored on its own; nothing here ties it to the gps groups below.
         */
        private int pv_id;

        public int getPv_id() {
            return pv_id;
        }

        public void setPv_id(int pv_id) {
            this.pv_id = pv_id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }


        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHtype_id(int htype_id) {
            this.htype_id = htype_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public void setMin_num(int min_num) {
            this.min_num = min_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGps(List<GpsEntity> gps) {
            this.gps = gps;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getHtype_id() {
            return htype_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getMax_num() {
            return max_num;
        }

        public int getMin_num() {
            return min_num;
        }

        public String getName() {
            return name;
        }

        public List<GpsEntity> getGps() {
            return gps;
        }

        public static class GpsEntity implements Serializable {
            /**
             * goods_id : 2-0
             * gp_id : 11
             * status : 1
             * prop_name : 款到付款类型
             * prop : 1
             * prop_values : [{"item":"普通类型","status":0,"price":20000,"ser_time":60,"market_price":200}]
             */

            private String goods_id;
            private String gp_id;
            private String prop_name;
            /**
             * An int stored as given; the code here gives no meaning to its values.
             */
            private int prop;
            /**
             * Null until setProp_values is called; the getter returns the list as stored.
             */
            private List<PropValuesEntity> prop_values;

            public int getProp() {
                return prop;
            }

            public void setProp(int prop) {
                this.prop = prop;
            }


            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGp_id(String gp_id) {
                this.gp_id = gp_id;
            }

            public void setProp_name(String prop_name) {
                this.prop_name = prop_name;
            }


            public void setProp_values(List<PropValuesEntity> prop_values) {
                this.prop_values = prop_values;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGp_id() {
                return gp_id;
            }

            public String getProp_name() {
                return prop_name;
            }

            public List<PropValuesEntity> getProp_values() {
                return prop_values;
            }

            public static class PropValuesEntity implements Serializable {
                /**
                 * item : 普通类型
                 * status : 0
                 * price : 20000
                 * ser_time : 60
                 * market_price : 200
                 */

                private String item;
                private int status;
                /**
                 * price and market_price are separate ints; nothing here derives one from the
                 * other or from the entry-level price.
                 */
                private int price;
                private int ser_time;
                private int market_price;
                /**
                 * This per-value flag is separate from the entry-level isSelect; both start false,
                 * and setting one does not change the other.
                 */
                private boolean isSelect;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public void setMarket_price(int market_price) {
                    this.market_price = market_price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setSer_time(int ser_time) {
                    this.ser_time = ser_time;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getItem() {
                    return item;
                }

                public int getMarket_price() {
                    return market_price;
                }

                public int getPrice() {
                    return price;
                }

                public int getSer_time() {
                    return ser_time;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
