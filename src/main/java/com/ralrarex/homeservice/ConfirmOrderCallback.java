/*
 * Handles the price request for the order-confirmation screen, closing the loading dialog first in
 * both paths. On network failure the load-error layout appears and its retry button gets
 * ConfirmOrderPriceRetryListener, which calls loadOrderPrice again. On a 200 status the order info
 * is applied, the currently selected coupon is reapplied, and the main layout mLlBg is made
 * visible.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.ConfirmOrderInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class ConfirmOrderCallback extends HttpClient.HttpCallback<ConfirmOrderInfoBean> {
    final ConfirmOrderActivity activity;

    ConfirmOrderCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new ConfirmOrderPriceRetryListener(this));
    }

    @Override
    public void onSuccess(ConfirmOrderInfoBean info) {
        activity.closeLoadingDialog();
        if (info.getStatus() != 200) {
            if (!StringUtils.isEmpty(info.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            //价格、服务项目、优惠
            activity.applyOrderInfo(info);
            // Reapplies selectedCoupon on every successful price load, after applyOrderInfo.
            activity.applyCoupon(activity.selectedCoupon);
            // The main layout becomes visible only on a 200 response. A non-200 status leaves its
            // visibility unchanged and shows no error layout.
            activity.mLlBg.setVisibility(View.VISIBLE);
        }
    }
}
