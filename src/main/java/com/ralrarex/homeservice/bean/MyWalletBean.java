/*
 * Read-only model of a wallet reply: a status and message plus three ints. can_recharge and
 * has_yearcard are ints rather than booleans, so any flag meaning rests on the values the filler
 * supplies, and all three read 0 when they are not filled.
 */
package com.ralrarex.homeservice.bean;

public class MyWalletBean {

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

        private int wallet;
        private int can_recharge;
        private int has_yearcard;

        public int getWallet() {
            return wallet;
        }

        public int getCan_recharge() {
            return can_recharge;
        }

        public int getHas_yearcard() {
            return has_yearcard;
        }
    }
}
