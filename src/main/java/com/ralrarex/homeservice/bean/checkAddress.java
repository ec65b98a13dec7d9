/*
 * Response wrapper with status, msg and a DataEntity holding a boolean can_order, read through
 * isCan_order, and a tips string. can_order is false on a new object until it is assigned.
 */
package com.ralrarex.homeservice.bean;

public class checkAddress {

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

        private boolean can_order;
        private String tips;

        public boolean isCan_order() {
            return can_order;
        }

        public String getTips() {
            return tips;
        }
    }
}
