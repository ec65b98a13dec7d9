/*
 * Handles the repair place-order request. On success the new order is stored and payOrder is
 * called; on error the dialog closes and the message is shown.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.Order;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 维修下单回调：订单生成后提交支付（上门后付款）
 */
class OrderSubmitListener implements CallBack<Order> {
    final RepairOrderActivity activity;

    OrderSubmitListener(RepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Order order) {
        // Unlike the error path, success does not close the loading dialog here. Control passes to
        // payOrder with the order stored.
        activity.order = order;
        activity.payOrder();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
