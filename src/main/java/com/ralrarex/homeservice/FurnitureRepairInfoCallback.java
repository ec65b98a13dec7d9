/*
 * Loads the furniture repair categories for FurnitureRepairActivity. On network failure it shows
 * the load-error panel, whose retry runs initSlider again. A non-200 status or an empty category
 * list shows the no-data view and hides mLlBg. Otherwise the reply is stored in repairInfo, and
 * initAdapters builds the screen from it.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.FurnitureRepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureRepairInfoCallback extends HttpClient.HttpCallback<FurnitureRepairInfoBean> {
    final FurnitureRepairActivity activity;

    FurnitureRepairInfoCallback(FurnitureRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new FurnitureRepairRetryListener(this));
    }

    @Override
    public void onSuccess(FurnitureRepairInfoBean info) {
        activity.closeLoadingDialog();
        if (info.getStatus() != 200) {
            if (!StringUtils.isEmpty(info.getMsg())) {
                Toast.makeText(activity, info.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
            activity.mTvNoData.setVisibility(View.VISIBLE);
            activity.mLlBg.setVisibility(View.GONE);
        } else {
            // A 200 reply with null or empty data gets the same no-data display as an error, but
            // without a toast.
            if (info == null || info.getData() == null || info.getData().size() <= 0) {
                activity.mTvNoData.setVisibility(View.VISIBLE);
                activity.mLlBg.setVisibility(View.GONE);
                return;
            }
            // repairInfo must be set before initAdapters runs, and later tab selections index into
            // its data list.
            activity.repairInfo = info;
            activity.mLlBg.setVisibility(View.VISIBLE);
            activity.mTvNoData.setVisibility(View.GONE);
            activity.initAdapters();
        }
    }
}
