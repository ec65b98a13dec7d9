/*
 * Read-only model of payment-choice data in which every field is an int: is_vip, total_price,
 * vip_total_price, wallet, no_cancel and cancel_countdown. Nothing here chooses between the two
 * prices or compares wallet with either of them; callers work from the raw values. The unit of
 * cancel_countdown is not fixed by this code.
 */
package com.ralrarex.homeservice.bean;

public class PayTypeInfoBean {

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

        private int is_vip;
        private int total_price;
        private int vip_total_price;
        private int wallet;
        private int no_cancel;
        private int cancel_countdown;

        public int getIs_vip() {
            return is_vip;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getVip_total_price() {
            return vip_total_price;
        }

        public int getWallet() {
            return wallet;
        }

        public int getNo_cancel() {
            return no_cancel;
        }

        public int getCancel_countdown() {
            return cancel_countdown;
        }
    }
}
