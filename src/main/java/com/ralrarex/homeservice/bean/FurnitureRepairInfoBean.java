/*
 * Holds a status and msg pair and a two-level list: each DataEntity has a String id, a name and
 * its goods, and each goods item has a String id, an htype_name and a desc.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class FurnitureRepairInfoBean {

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

    public static class DataEntity {

        /**
         * Ids at both levels are Strings, unlike the int ids in several other beans, so
         * comparisons need equals rather than ==.
         */
        private String id;
        private String name;
        private List<GoodsEntity> goods;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public static class GoodsEntity {

            private String id;
            private String htype_name;
            private String desc;

            public String getId() {
                return id;
            }

            public String getHtype_name() {
                return htype_name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
