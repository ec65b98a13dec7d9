/*
 * Closes the loading dialog and passes the loaded order detail to the detail page for display; an
 * error closes the dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.DetailOrder;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 订单详情回调
 */
class OrderDetailListener implements CallBack<DetailOrder> {
    final OrderDetailActivity activity;

    OrderDetailListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(DetailOrder order) {
        activity.closeLoadingDialog();
        // The order is passed on exactly as it arrived, with no null check at this point.
        activity.showOrder(order);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
