/*
 * Response wrapper with status, msg and a DataEntity payload. DataEntity holds a can_recharge int
 * and a list of RechargeListEntity options, each with an int id, type and money and a
 * describe_name label.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class RechargeInfoBean {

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
         * can_recharge is an int rather than a boolean, and this class does not interpret it, so
         * the meaning of each value is left to its readers.
         */
        private int can_recharge;
        private List<RechargeListEntity> recharge_list;

        public int getCan_recharge() {
            return can_recharge;
        }

        public List<RechargeListEntity> getRecharge_list() {
            return recharge_list;
        }

        public static class RechargeListEntity {

            private int id;
            private int type;
            private int money;
            private String describe_name;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getMoney() {
                return money;
            }

            public String getDescribe_name() {
                return describe_name;
            }
        }
    }
}
