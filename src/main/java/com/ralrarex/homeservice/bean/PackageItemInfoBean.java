/*
 * Model of one package item: goods id, name, image, detail, prices, quantity bounds, compose count
 * and image, attribute rows and gps groups of selectable property values. Unlike every other field
 * here, GpsEntity's num and selected_pv_id and PropValuesEntity's isSelect have setters, so they
 * hold selection state that callers change after the object is filled. Nothing here ties a group's
 * selected_pv_id to the isSelect flags of its prop_values, so callers must keep the two in step
 * themselves.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class PackageItemInfoBean {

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

        private String goods_id;
        private String name;
        private String img;
        private String detail;
        private int price;
        private int old_price;
        /**
         * max_num and min_num are independent ints; nothing here checks that min_num is at most
         * max_num or clamps a chosen count to them, and both read 0 when absent.
         */
        private int max_num;
        private int min_num;
        private int compose_count;
        private String compose_image;
        private List<AttrEntity> attr;
        private List<GpsEntity> gps;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getDetail() {
            return detail;
        }

        public int getPrice() {
            return price;
        }

        public int getOld_price() {
            return old_price;
        }

        public int getMax_num() {
            return max_num;
        }

        public int getMin_num() {
            return min_num;
        }

        public int getCompose_count() {
            return compose_count;
        }

        public String getCompose_image() {
            return compose_image;
        }

        public List<AttrEntity> getAttr() {
            return attr;
        }

        public List<GpsEntity> getGps() {
            return gps;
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

        /**
         * is_select has only a getter, while num and selected_pv_id can be changed, so a group's
         * current choice and count may differ from the values it was filled with.
         */
        public static class GpsEntity {

            private String gp_id;
            private String prop_name;
            private int is_select;
            private int num;
            /**
             * selected_pv_id is an int while gp_id is a String, and it is compared with nothing
             * here, so whether it matches some PropValuesEntity idx is left to the caller.
             */
            private int selected_pv_id;
            private List<PropValuesEntity> prop_values;

            public String getGp_id() {
                return gp_id;
            }

            public String getProp_name() {
                return prop_name;
            }

            public int getIs_select() {
                return is_select;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSelected_pv_id() {
                return selected_pv_id;
            }

            public void setSelected_pv_id(int selected_pv_id) {
                this.selected_pv_id = selected_pv_id;
            }

            public List<PropValuesEntity> getProp_values() {
                return prop_values;
            }

            public static class PropValuesEntity {

                private int idx;
                private String item;
                private int num;
                /**
                 * isSelect defaults to false and changes only through setIsSelect; setting one
                 * entry does not clear the others, so a single-choice group needs the caller to
                 * reset the rest.
                 */
                private boolean isSelect;

                public int getIdx() {
                    return idx;
                }

                public String getItem() {
                    return item;
                }

                public int getNum() {
                    return num;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
