/*
 * Holds a status and msg pair and a DataEntity with a second msg and a ShareDataBean share field,
 * which stays null if never assigned.
 */
package com.ralrarex.homeservice.bean;

public class CommentOrderInfoBean {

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

        private String msg;
        private ShareDataBean share;

        public String getMsg() {
            return msg;
        }

        public ShareDataBean getShare() {
            return share;
        }
    }
}
