/*
 * Response wrapper with an int status, a msg and a DataBean payload. DataBean holds a list of
 * BuyListsBean entries, each with an id, a name and an int price, plus member_explain text and a
 * level_image string. Each getter returns its stored reference directly, so callers share any
 * returned list, and a list that was never assigned comes back as null.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class RechargeBean {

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

        private List<BuyListsBean> buy_lists;
        private String member_explain;
        private String level_image;

        public List<BuyListsBean> getBuy_lists() {
            return buy_lists;
        }

        public String getMember_explain() {
            return member_explain;
        }

        public String getLevel_image() {
            return level_image;
        }

        public static class BuyListsBean {

            private String id;
            private String name;
            private int price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
