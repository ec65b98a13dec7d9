/*
 * Handles location updates for the position screen and stores each fix as activity.location. The
 * first fix creates the marker through LocationHelper.addMarker. Later fixes move the existing
 * marker and pan the map with moveTo. A failure stops and hides the loading view and shows a
 * toast.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.helper.LocationHelper;

/**
 * 选择位置: 定位结果, 在地图上标出当前位置并移到该处(地图移动后反地理编码)
 */
class LocateCallback implements LocationHelper.LocationUpdateCallback {
    final SelectPositionActivity activity;

    /*package*/ LocateCallback(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived() {
    }

    @Override
    public void onFailed() {
        activity.loadingView.clearAnimation();
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocated(LocationBean bean) {
        activity.location = bean;
        // The marker is created once and then reused, so repeated fixes never add extra markers.
        if (activity.marker == null) {
            activity.marker = LocationHelper.addMarker(bean.getLatitude(), bean.getLongitude(),
                    R.drawable.icon_map_marker, activity.baiduMap, 9, true);
        } else {
            activity.marker.setPosition(new LatLng(bean.getLatitude(), bean.getLongitude()));
            // Only the branch for later fixes calls moveTo.
            LocationHelper.moveTo(bean.getLatitude(), bean.getLongitude(), activity.baiduMap);
        }
    }
}
