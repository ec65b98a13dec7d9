/*
 * Holds a status, a msg and a DataEntity carrying pay_data as a String and total_fee as an int;
 * neither class is Serializable, so this bean cannot be written with Java serialization.
 */
package com.ralrarex.homeservice.bean;

public class AliPayInfoBean {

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

        private String pay_data;
        private int total_fee;

        public String getPay_data() {
            return pay_data;
        }

        public int getTotal_fee() {
            return total_fee;
        }
    }
}
