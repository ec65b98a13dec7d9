/*
 * Response wrapper with status, msg and a DataEntity whose only field is an int has_use, read
 * through getHas_use. This class does not interpret that value.
 */
package com.ralrarex.homeservice.bean;

public class YearCardStateInfoBean {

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

        private int has_use;

        public int getHas_use() {
            return has_use;
        }
    }
}
