/*
 * Loads the list of cities into the city-selection screen, closing the loading dialog first in
 * both outcomes. A network failure shows a toast and the error layout, and wires the retry button
 * to CityRetryClickListener, which hides the layout and calls requestCityList again. A 200
 * response marks the city matching activity.cityCode as selected and shows the list through a new
 * CityAdapter.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.adapter.CityAdapter;
import com.ralrarex.homeservice.bean.CityBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class CityListCallback extends HttpClient.HttpCallback<CityBean> {
    final SelectCityActivity activity;

    CityListCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        //显示错误
        activity.errorLayout.setVisibility(View.VISIBLE);
        // A new listener is set on every failure, replacing the previous one.
        activity.retryButton.setOnClickListener(new CityRetryClickListener(this));
    }

    @Override
    public void onSuccess(CityBean bean) {
        activity.closeLoadingDialog();
        // A non-200 status only shows a toast; the error layout and retry button are not shown in
        // this case.
        if (bean.getStatus() != 200) {
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (bean.getData() != null) {
            // 标记当前选中的城市
            for (CityBean.DataEntity city : bean.getData()) {
                // Codes are compared as ints. For example, cityCode 2 marks only entries whose
                // code is 2; if none match, no entry is selected.
                city.setSelect(city.getCity_code() == activity.cityCode);
            }
            activity.cityListView.setAdapter(new CityAdapter(activity, bean.getData()));
        }
    }
}
