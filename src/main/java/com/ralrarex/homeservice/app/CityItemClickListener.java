package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.app.model.City;
import com.ralrarex.homeservice.helper.AppPreferences;

/**
 * 选中城市：保存并返回
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = (City) parent.getItemAtPosition(position);
        activity.cityCode = city.getCity_code();
        activity.cityName = city.getCity_name();
        AppPreferences.getInstance().setCityCode(activity.cityCode);
        AppPreferences.getInstance().setCityName(activity.cityName);

        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_CITY_CODE", activity.cityCode);
        intent.putExtra("BUNDLE_KEY_CITY_NAME", activity.cityName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onBackPressed();
    }
}
