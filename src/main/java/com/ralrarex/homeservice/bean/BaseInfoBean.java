/*
 * Carries only a status int and a msg String, with read-only getters.
 */
package com.ralrarex.homeservice.bean;

public class BaseInfoBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
