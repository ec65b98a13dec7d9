/*
 * Handles the reply to a submitted repair order. A 200 reply with data opens PayTypeActivity for
 * the new order id, with source "buy_now" when isSubscribe is set and "ugency" otherwise. It then
 * sets finishOnResume and logs a tracking event through PushRouter. Any other reply shows the
 * server message.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.OrderInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.PushRouter;

class OrderRepairSubmitCallback extends HttpClient.HttpCallback<OrderInfoBean> {
    final OrderRepairActivity activity;

    OrderRepairSubmitCallback(OrderRepairActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure logs the stack trace and shows the generic error toast; no activity state changes.
     */
    @Override
    public void onFailure(Request request, Exception e) {
        e.printStackTrace();
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(OrderInfoBean orderInfoBean) {
        // Data must be non-null as well as status 200; otherwise the else branch shows the server
        // message.
        if (orderInfoBean.getData() != null && orderInfoBean.getStatus() == 200) {
            String order_id = orderInfoBean.getData().getOrder_id();
            orderInfoBean.getData().getOrder_sn();
            if (activity.isSubscribe) {
                PayTypeActivity.startWithOrder(activity, order_id, "buy_now");
                activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            } else {
                PayTypeActivity.startWithOrder(activity, order_id, "ugency");
                activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            }
            // Set only after the payment screen has been started, so the flag is raised only on a
            // successful submit.
            activity.finishOnResume = true;
            PushRouter.getInstance().trackEvent(
                    activity,
                    "click_repair_confrim_order",
                    "repair_confirm",
                    "提交订单"
            );
        } else {
            if (!StringUtils.isEmpty(orderInfoBean.getMsg())) {
                Toast.makeText(activity, orderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, orderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
