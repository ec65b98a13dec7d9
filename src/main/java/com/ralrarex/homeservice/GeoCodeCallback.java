/*
 * Receives reverse-geocoding results for the position screen. On success the location and nearby
 * places are stored on the activity and shown through showPoiResults. On failure the spinning
 * loading view is stopped and hidden, and a toast is shown.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.helper.LocationHelper;

import java.util.List;

/**
 * 选择位置: 反地理编码结果, 显示附近地点列表
 */
class GeoCodeCallback implements LocationHelper.GeoCallback {
    final SelectPositionActivity activity;

    /*package*/ GeoCodeCallback(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeoFound(LocationBean locationBean, List<PoiInfo> infoList) {
        activity.location = locationBean;
        activity.poiList = infoList;
        activity.showPoiResults(infoList);
    }

    @Override
    public void onFailed() {
        // clearAnimation stops the endless rotation started by LocateButtonClickListener before
        // the view is hidden.
        activity.loadingView.clearAnimation();
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "获取附近地点失败", Toast.LENGTH_SHORT).show();
    }
}
