package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 服务城市
 */
public class City implements Serializable {
    private int city_code;
    private String city_name;

    public int getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    /** 城市列表中显示的文字 */
    @Override
    public String toString() {
        return city_name;
    }
}
