/*
 * Read-only model of a card listing: an int has_buy value and a list of owned cards, each with an
 * id, name, card serial, status and expiry days. The fields have only getters and nothing here
 * sets them, so list reads null when it is absent.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class MyYeardCardInfoBean {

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

        private int has_buy;
        private List<ListEntity> list;

        public int getHas_buy() {
            return has_buy;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String id;
            private String name;
            private String card_sn;
            /**
             * status and expired_day are plain ints with no range enforced here, and both read 0
             * when they are not supplied.
             */
            private int status;
            private int expired_day;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCard_sn() {
                return card_sn;
            }

            public int getStatus() {
                return status;
            }

            public int getExpired_day() {
                return expired_day;
            }
        }
    }
}
