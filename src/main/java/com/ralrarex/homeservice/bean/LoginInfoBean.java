/*
 * Holds a login reply: a numeric status, a message and a nested DataEntity of three strings.
 * Nothing here assigns the fields, so they stay 0 or null unless something outside, such as a
 * reflective mapper, fills them.
 */
package com.ralrarex.homeservice.bean;

public class LoginInfoBean {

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

        private String user_access_token;
        private String qd_sub_no;
        private String bonus_prompt;

        public String getUser_access_token() {
            return user_access_token;
        }

        public String getQd_sub_no() {
            return qd_sub_no;
        }

        public String getBonus_prompt() {
            return bonus_prompt;
        }
    }
}
