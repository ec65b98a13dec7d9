/*
 * Handles the create-order request on the pay-type page. On success it stores the new order's id
 * on the activity and then calls submitPay. On error it shows the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.Order;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 生成订单回调：按所选方式支付新订单
 */
class CreateOrderCallback implements CallBack<Order> {
    final PayTypeActivity activity;

    CreateOrderCallback(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Order order) {
        activity.closeLoadingDialog();
        // Must be set before submitPay. PostPayCallback later reads this same orderId to open the
        // result page.
        activity.orderId = order.getOrder_id();
        activity.submitPay();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
