/*
 * Response wrapper with status, msg and a DataEntity carrying an int score and its own msg. Two
 * separate messages therefore exist: the outer one on SignBean and the inner one on data.
 */
package com.ralrarex.homeservice.bean;

public class SignBean {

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

        private int score;
        private String msg;

        public int getScore() {
            return score;
        }

        public String getMsg() {
            return msg;
        }
    }
}
