/*
 * Handles the reply that loads a furniture service's detail. A network failure shows the
 * load-error panel and wires its retry button to a listener that re-requests the detail. A
 * status-200 reply is bound into the view, and its data and goods list are kept on the activity.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.FurnitureServiceDetailInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureServiceDetailCallback extends HttpClient.HttpCallback<FurnitureServiceDetailInfoBean> {

    final FurnitureServiceDetailActivity activity;

    FurnitureServiceDetailCallback(FurnitureServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
        // Each failure sets a fresh retry listener on the same button, replacing the previous one,
        // so only one reload runs per tap.
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry
                .setOnClickListener(new FurnitureServiceDetailRetryListener(this));
    }

    @Override
    public void onSuccess(FurnitureServiceDetailInfoBean response) {
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // bindDetail receives the response directly, and detailData and goodsList are assigned
            // only afterwards. Code inside bindDetail that read those fields would therefore see
            // their earlier values.
            activity.bindDetail(response);
            activity.detailData = response.getData();
            activity.goodsList = response.getData().getGoods();
        }

    }

}
