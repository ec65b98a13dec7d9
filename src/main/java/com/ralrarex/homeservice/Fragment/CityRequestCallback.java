/*
 * Compares the located city name with the list of available cities. Request failures are ignored.
 * The response is skipped on a non-200 status, missing data or a stopped fragment. Otherwise the
 * first city whose name appears in currentCity is taken, and if its code differs from the saved
 * city code the fragment asks to switch.
 */
package com.ralrarex.homeservice.Fragment;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.CityBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient.HttpCallback;
import com.ralrarex.homeservice.helper.AppPreferences;

/**
 * 可用城市列表：定位城市可用且与选择的城市不同时提示切换
 */
class CityRequestCallback extends HttpCallback<CityBean> {

    final HomeFragment fragment;
    /**
     * The city name from the location fix, which may carry a suffix the list entries lack.
     */
    final String currentCity;

    CityRequestCallback(HomeFragment fragment, String currentCity) {
        this.fragment = fragment;
        this.currentCity = currentCity;
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onSuccess(CityBean cityBean) {
        if (cityBean.getStatus() != 200 || cityBean.getData() == null || fragment.stopped) {
            return;
        }
        for (CityBean.DataEntity city : cityBean.getData()) {
            // 定位的城市名带"市"，如"深圳市"
            if (currentCity.contains(city.getCity_name())) {
                if (city.getCity_code() != AppPreferences.getInstance().getCityCode()) {
                    fragment.confirmCitySwitch(city.getCity_code(), city.getCity_name(), city.getCity_tag());
                }
                // The loop stops at the first name match, so list order decides which entry is
                // used when several names appear in currentCity. A match that equals the saved
                // code shows no prompt.
                break;
            }
        }
    }
}
