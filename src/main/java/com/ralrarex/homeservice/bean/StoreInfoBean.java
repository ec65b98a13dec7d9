/*
 * Response wrapper whose data is a List of DataEntity rather than a single object. Each entry
 * describes a shop with a shop_id, shop_name, logo, address and an int distance.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class StoreInfoBean {

    private int status;
    private String msg;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String shop_id;
        private String shop_name;
        private String logo;
        private String address;
        /**
         * distance is stored as a whole int, and no unit is attached to it here.
         */
        private int distance;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public int getDistance() {
            return distance;
        }
    }
}
