/*
 * Holds a status and msg pair and a list of cities, each with an int code, a name and a tag.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class CityBean {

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

        private int city_code;
        private String city_name;
        private String city_tag;
        /**
         * isSelect is the only field with a setter, so it is the one part of each city that
         * callers can change, for example to mark one city as chosen in a list; it is false unless
         * something sets it.
         */
        private boolean isSelect;

        public int getCity_code() {
            return city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCity_tag() {
            return city_tag;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
