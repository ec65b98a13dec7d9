/*
 * Read-only model of a card catalogue: data holds yearcard_list, whose entries carry an id, name,
 * description, count and two integer prices. Every field has only a getter and is never set by
 * this code, so missing values read as null or 0.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class NoYearCardInfoBean {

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

        private List<YearcardListEntity> yearcard_list;

        public List<YearcardListEntity> getYearcard_list() {
            return yearcard_list;
        }

        public static class YearcardListEntity {

            private String id;
            private String name;
            private String desc;
            private int count;
            /**
             * price and old_price are independent ints; nothing here requires old_price to be
             * higher than price or works out a difference between them.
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

            public int getCount() {
                return count;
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
