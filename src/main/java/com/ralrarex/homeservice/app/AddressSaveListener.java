package com.ralrarex.homeservice.app;

import android.app.Activity;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 保存地址回调：成功后返回地址列表
 */
class AddressSaveListener implements CallBack<Void> {
    final EditAddressActivity activity;

    AddressSaveListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
