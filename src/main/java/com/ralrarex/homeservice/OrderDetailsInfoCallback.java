/*
 * Handles the order details reply. On failure it shows the error layout with a retry button that
 * calls loadData again through OrderDetailsRetryListener. A 200 reply binds the details, shows the
 * content layout and decides whether the share icon appears. Other statuses show the server
 * message or a generic one.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.OrderDetailsInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class OrderDetailsInfoCallback extends HttpClient.HttpCallback<OrderDetailsInfoBean> {
    final OrderDetailsActivity activity;

    OrderDetailsInfoCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // Each failure sets a new retry listener on the same button.
        activity.mErrorBtnRetry.setOnClickListener(new OrderDetailsRetryListener(OrderDetailsInfoCallback.this));
    }

    @Override
    public void onSuccess(OrderDetailsInfoBean orderDetailsInfoBean) {
        activity.closeLoadingDialog();
        if (orderDetailsInfoBean.getStatus() != 200) {
            if (!StringUtils.isEmpty(orderDetailsInfoBean.getMsg())) {
                Toast.makeText(activity, orderDetailsInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The details are bound and shown before the share check, so the content appears even
            // when sharing is off.
            activity.bindOrderDetail(orderDetailsInfoBean);
            activity.mLlBg.setVisibility(View.VISIBLE);
            // The share icon appears only when can_share is 1 and share data exists; otherwise it
            // is hidden and shareData keeps its earlier value.
            if (orderDetailsInfoBean == null || orderDetailsInfoBean.getData() == null || orderDetailsInfoBean.getData().getCan_share() != 1 || orderDetailsInfoBean.getData().getShare() == null) {
                activity.mIvShare.setVisibility(View.GONE);
            } else {
                activity.shareData = orderDetailsInfoBean.getData().getShare();
                activity.mIvShare.setVisibility(View.VISIBLE);
            }
        }
    }
}
