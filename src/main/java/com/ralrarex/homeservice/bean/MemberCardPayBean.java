/*
 * Holds a pay reply with a status, a message and a single integer total_fee; nothing here assigns
 * the fields, so total_fee reads 0 when it is absent.
 */
package com.ralrarex.homeservice.bean;

public class MemberCardPayBean {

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

        private int total_fee;

        public int getTotal_fee() {
            return total_fee;
        }
    }
}
