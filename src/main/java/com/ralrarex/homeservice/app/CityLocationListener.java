package com.ralrarex.homeservice.app;

import com.baidu.location.BDLocation;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.location.LocationHelper;

/**
 * 首页没有选过城市时按定位显示所在城市
 */
class CityLocationListener implements LocationHelper.LocationCallback {
    final MainActivity activity;

    CityLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location == null || StringUtils.isEmpty(location.getCity()) || activity.isPause) {
            return;
        }
        activity.mCityName = location.getCity().replace("市", "");
        activity.tv_selected_city.setText(activity.mCityName);
        // 已定位到城市，停止定位
        if (activity.locationUtils != null) {
            activity.locationUtils.release();
            activity.locationUtils = null;
        }
    }
}
