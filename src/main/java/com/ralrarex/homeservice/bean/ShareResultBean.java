/*
 * Wrapper holding a nested DataEntity with a single msg string. Unlike most wrappers here, it has
 * no status or top-level msg.
 */
package com.ralrarex.homeservice.bean;

public class ShareResultBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
