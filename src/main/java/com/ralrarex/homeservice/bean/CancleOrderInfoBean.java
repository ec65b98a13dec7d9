/*
 * Holds a status and msg pair and a DataBean with its own msg and a list of cancel_order entries,
 * each carrying only a name; data.msg is a separate field from the top-level msg.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class CancleOrderInfoBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private List<CancelOrderBean> cancel_order;

        public String getMsg() {
            return msg;
        }

        public List<CancelOrderBean> getCancel_order() {
            return cancel_order;
        }

        public static class CancelOrderBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
