/*
 * Closes the refund page once the refund request is accepted. It toasts the server message, or a
 * default "submitted" text when that message is null or empty, and sets RESULT_OK for the caller.
 * An error closes the dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 提交退款申请回调：成功后返回订单
 */
class RefundSubmitListener implements CallBack<String> {
    final RefundActivity activity;

    RefundSubmitListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String msg) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, TextUtils.isEmpty(msg) ? "退款申请已提交" : msg, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
