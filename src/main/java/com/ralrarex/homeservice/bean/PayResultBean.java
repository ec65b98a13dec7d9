/*
 * Read-only model of a payment outcome reply: a status, a message, and data holding a prompt, an
 * integer score with its message, and share data of the ShareDataBean type also used by
 * OrderDetailsInfoBean. Nothing here sets the fields, so score reads 0 when absent.
 */
package com.ralrarex.homeservice.bean;

public class PayResultBean {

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

        private String prompt;
        private int score;
        private String score_msg;
        private ShareDataBean share;

        public String getPrompt() {
            return prompt;
        }

        public int getScore() {
            return score;
        }

        public String getScore_msg() {
            return score_msg;
        }

        public ShareDataBean getShare() {
            return share;
        }
    }
}
