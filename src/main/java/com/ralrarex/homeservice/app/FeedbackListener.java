package com.ralrarex.homeservice.app;

import android.widget.Toast;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 提交意见反馈回调
 */
class FeedbackListener implements CallBack<Void> {
    final MyFeedActivity activity;

    FeedbackListener(MyFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, "您的反馈已提交!", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
