package com.ralrarex.homeservice.app;

import android.widget.ArrayAdapter;

import com.ralrarex.homeservice.app.model.City;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 城市列表请求回调
 */
class CityListResponseListener implements CallBack<City[]> {
    final SelectCityActivity activity;

    CityListResponseListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(City[] cities) {
        activity.closeLoadingDialog();
        if (cities != null) {
            activity.cityListView.setAdapter(new ArrayAdapter<City>(activity,
                    android.R.layout.simple_list_item_1, cities));
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
