/*
 * Closes the loading dialog and hands the loaded score to the score page's static onScoreLoaded,
 * even when the score is null; an error closes the dialog and toasts the message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.MyScore;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 我的积分请求回调
 */
class ScoreListener implements CallBack<MyScore> {
    final MyScoreActivity activity;

    ScoreListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(MyScore score) {
        activity.closeLoadingDialog();
        MyScoreActivity.onScoreLoaded(activity, score);
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
