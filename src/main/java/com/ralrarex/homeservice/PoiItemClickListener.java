/*
 * Turns a tapped nearby POI into a LocationBean, returns it to the caller of
 * SelectPositionActivity as an OK result, and closes that activity. The province, city, district
 * and street come from activity.location. The name, address, uid and coordinates come from the
 * POI.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralrarex.homeservice.bean.LocationBean;

/**
 * 选择位置: 选中附近地点, 返回位置
 */
class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPositionActivity activity;

    /*package*/ PoiItemClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be PoiInfo objects, or this cast fails.
        PoiInfo poi = (PoiInfo) parent.getItemAtPosition(position);
        LocationBean bean = new LocationBean();
        // 省市区取自地图中心的反地理编码
        if (activity.location != null) {
            bean.setProvince(activity.location.getProvince());
            bean.setCity(activity.location.getCity());
            bean.setDistrict(activity.location.getDistrict());
            bean.setStreet(activity.location.getStreet());
        }
        bean.setLocName(poi.name);
        bean.setAddStr(poi.address);
        bean.setUid(poi.uid);
        // Without POI coordinates, the bean's latitude and longitude are left unset.
        if (poi.location != null) {
            bean.setLatitude(poi.location.latitude);
            bean.setLongitude(poi.location.longitude);
        }
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_LOCATION_BEAN", bean);
        // The bean is returned under the same extra key that SearchResultClickListener uses.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
