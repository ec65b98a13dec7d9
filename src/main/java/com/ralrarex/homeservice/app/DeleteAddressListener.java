package com.ralrarex.homeservice.app;

import android.widget.Toast;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 删除地址回调：刷新列表
 */
class DeleteAddressListener implements CallBack<Void> {
    final SelectAddressActivity activity;

    DeleteAddressListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        if (activity.toast != null) {
            activity.toast.cancel();
        }
        activity.toast = Toast.makeText(activity, "地址已删除", Toast.LENGTH_SHORT);
        activity.toast.show();
        activity.loadAddresses();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
