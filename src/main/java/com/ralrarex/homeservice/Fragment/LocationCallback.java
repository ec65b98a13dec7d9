/*
 * Receives location fixes for the home page and ignores any fix without a city. For a fix with a
 * city, latitude and longitude are saved as strings in AppPreferences, locating is stopped, and
 * the city name is passed to the fragment's requestCityList.
 */
package com.ralrarex.homeservice.Fragment;

import com.baidu.location.BDLocation;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.location.LocationHelper;

/**
 * 首页定位回调：定位到城市后请求可用城市列表
 */
class LocationCallback implements LocationHelper.LocationCallback {

    final HomeFragment fragment;

    LocationCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location == null || StringUtils.isEmpty(location.getCity())) {
            return;
        }
        AppPreferences.getInstance().setLatitude(String.valueOf(location.getLatitude()));
        AppPreferences.getInstance().setLongitude(String.valueOf(location.getLongitude()));
        // 已定位到城市，停止定位
        if (fragment.cityLocator != null) {
            fragment.cityLocator.stopLocation();
        }
        fragment.requestCityList(location.getCity());
    }
}
