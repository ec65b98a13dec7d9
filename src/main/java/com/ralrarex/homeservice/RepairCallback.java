/*
 * Handles the repair info request for RepairActivity. Both outcomes close the loading dialog. A
 * failed request shows a toast, the error layout and a retry button bound to RepairRetryListener.
 * A response is shown through showRepairInfo only when its status is 200.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class RepairCallback extends HttpClient.HttpCallback<RepairInfoBean> {

    final RepairActivity activity;

    RepairCallback(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // Each failure attaches a new retry listener.
        activity.mErrorBtnRetry.setOnClickListener(new RepairRetryListener(this));
    }

    @Override
    public void onSuccess(RepairInfoBean response) {
        activity.closeLoadingDialog();
        // Any other status shows the server msg, or the generic error text if msg is empty, then
        // reveals the no-data view.
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
            activity.mTvNoData.setVisibility(View.VISIBLE);
        } else {
            //家电列表
            activity.showRepairInfo(response);
        }
    }
}
