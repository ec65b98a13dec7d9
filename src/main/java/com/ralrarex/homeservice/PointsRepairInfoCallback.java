/*
 * Handles the repair-info reply for PointsAccActivity. Status 200 passes the whole bean to
 * bindRepairInfo, and other statuses show the server message or generic error text. A network
 * error shows the error layout with its retry button wired to PointsRepairRetryClickListener.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class PointsRepairInfoCallback extends HttpClient.HttpCallback<RepairInfoBean> {
    final PointsAccActivity activity;

    PointsRepairInfoCallback(PointsAccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();

        activity.mLlLoadError.setVisibility(View.VISIBLE);

        // The retry listener reaches the activity through this callback and reloads via
        // loadGoodsList.
        activity.mErrorBtnRetry.setOnClickListener(new PointsRepairRetryClickListener(PointsRepairInfoCallback.this));
    }

    @Override
    public void onResponse(RepairInfoBean bean) {
        activity.closeLoadingDialog();
        // Only status decides success here; bindRepairInfo receives the bean as it is.
        if (bean.getStatus() != 200) {
            if (!StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        activity,
                        com.ralrarex.homeservice.R.string.text_http_error_content,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.bindRepairInfo(bean);
        }
    }
}
