/*
 * Response wrapper with status, msg and a DataEntity whose only content is the fix_order_type
 * list. Each entry in that list has a String id, an int status, an int price and an up_time
 * string.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class RepairOrderInfoBean {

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

        private List<FixOrderTypeEntity> fix_order_type;

        public List<FixOrderTypeEntity> getFix_order_type() {
            return fix_order_type;
        }

        public static class FixOrderTypeEntity {

            private String id;
            private int status;
            private int price;
            /**
             * up_time stays an unparsed String, and no date conversion happens in this class.
             */
            private String up_time;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getPrice() {
                return price;
            }

            public String getUp_time() {
                return up_time;
            }
        }
    }
}
