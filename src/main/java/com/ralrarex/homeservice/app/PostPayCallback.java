/*
 * Handles the pay-on-delivery (or no-payment) request on the pay-type page. On success it opens
 * the result page for the stored order id and finishes this page.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 货到付款（或无需支付）回调：下单完成
 */
class PostPayCallback implements CallBack<String> {
    final PayTypeActivity activity;

    PostPayCallback(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String data) {
        activity.closeLoadingDialog();
        // Uses the orderId that CreateOrderCallback stored when the order was created. The order
        // must exist before this request is made.
        OrderResultActivity.start(activity, activity.orderId);
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
