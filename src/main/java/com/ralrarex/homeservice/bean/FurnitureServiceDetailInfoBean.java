/*
 * Models one service's detail: a status and msg pair, and a DataEntity with an id, name, image,
 * prompt, min_price, a list of display attributes and the goods that can be ordered. Only
 * GoodsEntity and its GpsEntity are Serializable, so a goods list can go through Java
 * serialization while the rest of the tree cannot. Each goods item pairs a fixed price with a
 * mutable num and carries its gp_id and pv_id pairs in gps.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class FurnitureServiceDetailInfoBean {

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

        private String id;
        private String name;
        private String img;
        private String prompt;
        /**
         * min_price is stored as given; nothing here derives it from the goods prices.
         */
        private int min_price;
        private List<AttrEntity> attr;
        private List<GoodsEntity> goods;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrompt() {
            return prompt;
        }

        public int getMin_price() {
            return min_price;
        }

        public List<AttrEntity> getAttr() {
            return attr;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public static class AttrEntity {

            private String type;
            private String name;
            private String desc;
            private String img;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }
        }

        public static class GoodsEntity implements Serializable {

            private String goods_id;
            private String goods_name;
            private int price;
            private String danwei;
            /**
             * is_select_input is an int flag whose values this class does not interpret.
             */
            private int is_select_input;
            /**
             * num is the only field with a setter in this file, so the chosen quantity lives on
             * the goods object itself and travels with it when the goods is serialized.
             */
            private int num;
            private List<GpsEntity> gps;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getPrice() {
                return price;
            }

            public String getDanwei() {
                return danwei;
            }

            public int getIs_select_input() {
                return is_select_input;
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

            public static class GpsEntity implements Serializable {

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
    }
}
