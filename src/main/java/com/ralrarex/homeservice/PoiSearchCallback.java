/*
 * Receives keyword POI search results for SelectPositionActivity. The found beans replace the
 * contents of activity.locationList, which is created on first use, and showLocationList is then
 * called. A failed search only shows a toast.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiResult;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.helper.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置: 关键字搜索结果, 显示搜索列表
 */
class PoiSearchCallback implements LocationHelper.PoiSearchCallback {
    final SelectPositionActivity activity;

    /*package*/ PoiSearchCallback(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiFound(List<LocationBean> locationBeanList, PoiResult poiResult) {
        // 列表对象不变, 适配器持有它
        if (activity.locationList == null) {
            activity.locationList = new ArrayList<>();
        }
        // An empty result still clears the old entries and still calls showLocationList.
        activity.locationList.clear();
        activity.locationList.addAll(locationBeanList);
        activity.showLocationList();
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, "没有搜索到相关地点", Toast.LENGTH_SHORT).show();
    }
}
