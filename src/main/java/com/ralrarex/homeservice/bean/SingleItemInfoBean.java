/*
 * Response model for one item, with status and msg wrapping a DataEntity. DataEntity has a name, a
 * compose_count, a compose_image, a mutable num, a list of AttrEntity descriptors and a list of
 * GoodsEntity options. Each GoodsEntity carries an id, a name, a url, an int price, a list of
 * GpsEntity pairs and an isSelect flag. Only num and isSelect have setters, so they are the two
 * values that can change after the object is filled.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class SingleItemInfoBean {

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

        private String name;
        private int compose_count;
        private String compose_image;
        private int num;
        private List<AttrEntity> attr;
        private List<GoodsEntity> goods;

        public String getName() {
            return name;
        }

        public int getCompose_count() {
            return compose_count;
        }

        public String getCompose_image() {
            return compose_image;
        }

        public int getNum() {
            return num;
        }

        /**
         * Stores num with no bounds check, so zero or negative values are kept as given.
         */
        public void setNum(int num) {
            this.num = num;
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

        public static class GoodsEntity {

            private String goods_id;
            private String goods_name;
            private String url;
            private int price;
            /**
             * isSelect is false on a new object until setIsSelect changes it, and it is the only
             * GoodsEntity field that its methods can change.
             */
            private boolean isSelect;
            private List<GpsEntity> gps;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getUrl() {
                return url;
            }

            public int getPrice() {
                return price;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public List<GpsEntity> getGps() {
                return gps;
            }

            /**
             * GpsEntity pairs a string gp_id with an int pv_id. It keeps no link back to its
             * GoodsEntity, so the pairing exists only through its membership in that entity's gps
             * list.
             */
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
    }
}
