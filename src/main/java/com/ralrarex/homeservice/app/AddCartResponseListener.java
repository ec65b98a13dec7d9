/*
 * Handles the add-to-cart response on the recovery page: success closes the loading dialog and
 * opens the recovery order page with the activity's selected items, while an error closes the
 * dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 回收家电加入购物车回调：进入回收下单
 */
class AddCartResponseListener implements CallBack<Void> {
    final RecoveryActivity activity;

    AddCartResponseListener(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        RecoveryOrderActivity.start(activity, activity.selectedItems);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
