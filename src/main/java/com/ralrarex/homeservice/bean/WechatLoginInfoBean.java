/*
 * Response wrapper with status, msg and a DataEntity holding an int has_bing, a user_access_token
 * string and a qd_sub_no string.
 */
package com.ralrarex.homeservice.bean;

public class WechatLoginInfoBean {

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

        /**
         * has_bing is an int rather than a boolean, and this class assigns no meaning to its
         * values.
         */
        private int has_bing;
        private String user_access_token;
        private String qd_sub_no;

        public int getHas_bing() {
            return has_bing;
        }

        public String getUser_access_token() {
            return user_access_token;
        }

        public String getQd_sub_no() {
            return qd_sub_no;
        }
    }
}
