/*
 * Closes the loading dialog and fills the refund reason list with the reasons from the server; a
 * null array leaves the current list in place, and an error toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.RefundReason;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

import java.util.Arrays;

/**
 * 退款原因列表回调
 */
class RefundReasonListener implements CallBack<RefundReason[]> {
    final RefundActivity activity;

    RefundReasonListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(RefundReason[] reasons) {
        activity.closeLoadingDialog();
        if (reasons != null) {
            // Arrays.asList gives a fixed-size list backed by the array, which is enough because
            // the adapter only reads from it.
            activity.reasonAdapter.setData(Arrays.asList(reasons));
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
