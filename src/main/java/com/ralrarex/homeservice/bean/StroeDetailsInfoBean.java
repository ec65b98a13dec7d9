/*
 * Response wrapper with status, msg and a single DataEntity holding a shop's name, logo, address
 * and tel, plus a list of image strings.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class StroeDetailsInfoBean {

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

        private String shop_name;
        private String logo;
        private String address;
        private String tel;
        /**
         * getImages returns this list itself, so any change a caller makes is seen by every other
         * holder of the same object. It returns null if no list was assigned.
         */
        private List<String> images;

        public String getShop_name() {
            return shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
