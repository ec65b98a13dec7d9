/*
 * Read-only model of a two-level list: the top list holds named groups, and each group's own list
 * holds items with an id, name, description, image address and two integer prices. Nothing here
 * assigns fields, so an absent list reads as null rather than empty, and callers must check before
 * iterating.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class MaintainPackageBaen {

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

        private String name;
        private List<DataInnerEntity> data;

        public String getName() {
            return name;
        }

        public List<DataInnerEntity> getData() {
            return data;
        }

        public static class DataInnerEntity {

            private String id;
            private String name;
            private String desc;
            private String img_url;
            /**
             * price and old_price are plain ints with no unit fixed here, and both read 0 when
             * they are not supplied.
             */
            private int price;
            private int old_price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getPrice() {
                return price;
            }

            public int getOld_price() {
                return old_price;
            }
        }
    }
}
