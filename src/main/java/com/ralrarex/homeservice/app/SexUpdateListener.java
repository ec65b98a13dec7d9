package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 修改性别回调：成功后返回所选性别
 */
class SexUpdateListener implements CallBack<Void> {
    final SelectSexActivity activity;

    SexUpdateListener(SelectSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_USER_SEX", activity.sex);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
