/*
 * Handles the order-creation reply on the confirm-order screen, closing the loading dialog in both
 * paths. A non-200 status or missing data shows the server's message or the default error.
 * Otherwise the new order id leads to the pay-result screen with price 0 for a year-card order, or
 * else to the pay-type screen with a slide-up animation.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.OrderInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class OrderCallback extends HttpClient.HttpCallback<OrderInfoBean> {

    final ConfirmOrderActivity activity;

    OrderCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }

    @Override
    public void onSuccess(OrderInfoBean response) {
        activity.closeLoadingDialog();
        // Missing data counts as failure, so a 200 status without data still shows an error toast.
        if (response.getStatus() != 200 || response.getData() == null) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            String orderId = response.getData().getOrder_id();
            // orderType must be non-null here, since equals is called on it.
            if (activity.orderType.equals("yearcard")) {
                // 年卡支付, 无需再付款
                PayResultActivity.launchWithPriceAndOrder(activity, "year_card_pay", 0, orderId);
            } else {
                PayTypeActivity.startWithOrder(activity, orderId, "buy_now");
                activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            }
            // The activity is not finished here; in both branches this flag is set after the next
            // screen has been launched.
            activity.finishOnResume = true;
        }
    }
}
