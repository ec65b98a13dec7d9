/*
 * When a city row is tapped, its code and name are saved to AppPreferences and the push tag is
 * switched to the city's tag. The city-selection screen then closes with a slide animation.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.bean.CityBean;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushHelper;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityBean.DataEntity city = (CityBean.DataEntity) parent.getItemAtPosition(position);
        // 保存选择的城市，首页返回时读取
        AppPreferences.getInstance().setCityCode(city.getCity_code());
        AppPreferences.getInstance().setCityName(city.getCity_name());
        // 更改推送城市tag
        PushHelper.updateTag(activity, city.getCity_tag());
        activity.finish();
        // overridePendingTransition is called right after finish, so the slide replaces the
        // default closing animation.
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
