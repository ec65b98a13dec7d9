/*
 * Handles the place-order request on the recycle order page. On success it opens the order result
 * page with the new order's id and finishes this page. On error it shows the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.Order;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 回收下单回调：进入下单成功页
 */
class OrderResponseListener implements CallBack<Order> {
    final RecoveryOrderActivity activity;

    OrderResponseListener(RecoveryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Order order) {
        activity.closeLoadingDialog();
        OrderResultActivity.start(activity, order.getOrder_id());
        // Finishing this page means going back from the result page does not return to the
        // filled-in order form.
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
