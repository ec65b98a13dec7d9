/*
 * Handles the cancel-order request on the order detail page. Both outcomes close the loading
 * dialog first. Success then shows a toast and reloads the order detail; failure shows the server
 * message.
 */
package com.ralrarex.homeservice.app;

import android.widget.Toast;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 取消订单回调：成功后重新加载订单
 */
class CancelOrderListener implements CallBack<Void> {
    final OrderDetailActivity activity;

    CancelOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, "订单已取消", Toast.LENGTH_SHORT).show();
        // The reload runs after the toast, so the detail page is fetched again once the cancel has
        // succeeded.
        activity.loadOrderDetail();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
