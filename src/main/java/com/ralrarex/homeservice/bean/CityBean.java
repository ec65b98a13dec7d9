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

        private String city_name;
        private boolean isSelect;

        public String getCity_name() {
            return city_name;
        }

        public boolean isSelect() {
            return isSelect;
        }
    }
}
