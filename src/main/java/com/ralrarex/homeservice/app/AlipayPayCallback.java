/*
 * Receives the Alipay pay info string from the server and hands it to the activity to launch
 * Alipay; an error closes the loading dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 支付宝支付信息回调：调起支付宝
 */
class AlipayPayCallback implements CallBack<String> {
    final PayTypeActivity activity;

    AlipayPayCallback(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String payInfo) {
        // Unlike the error path, this path does not close the loading dialog.
        activity.payWithAlipay(payInfo);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
