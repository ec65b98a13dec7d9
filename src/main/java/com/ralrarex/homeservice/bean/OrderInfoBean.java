/*
 * Holds a reply carrying a status, a message and an order's id and serial number, both Strings;
 * nothing here sets them, so they read null when absent.
 */
package com.ralrarex.homeservice.bean;

public class OrderInfoBean {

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

        private String order_id;
        private String order_sn;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
