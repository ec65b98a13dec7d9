/*
 * Runs after the repair order's payment type is submitted: it opens the order result page for the
 * order id, returns RESULT_OK to the caller and closes this page. An error closes the dialog and
 * toasts the message.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 维修订单支付方式提交回调：进入下单成功页
 */
class PaymentListener implements CallBack<String> {
    final RepairOrderActivity activity;

    PaymentListener(RepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String data) {
        activity.closeLoadingDialog();
        OrderResultActivity.start(activity, activity.order.getOrder_id());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
