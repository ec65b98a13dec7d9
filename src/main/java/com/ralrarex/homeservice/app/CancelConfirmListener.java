/*
 * Cancels the order on the detail page when the clicked dialog button's which value is 1; any
 * other button does nothing.
 */
package com.ralrarex.homeservice.app;

import android.content.DialogInterface;

/**
 * 确认取消订单
 */
class CancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CancelConfirmListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {// 确定
            activity.cancelOrder();
        }
    }
}
