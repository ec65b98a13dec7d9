/*
 * Receives WeChat pay parameters from the server, closes the loading dialog and passes the
 * parameters to the activity so it can send the pay request; an error closes the dialog and toasts
 * the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.WXPayParams;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 微信支付参数回调：发起微信支付
 */
class WeChatPayCallback implements CallBack<WXPayParams> {
    final PayTypeActivity activity;

    WeChatPayCallback(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(WXPayParams params) {
        activity.closeLoadingDialog();
        activity.sendWeChatRequest(params);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
