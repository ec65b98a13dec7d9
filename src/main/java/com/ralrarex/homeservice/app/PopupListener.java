package com.ralrarex.homeservice.app;

import android.text.TextUtils;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 首页弹窗公告回调：有内容时弹出提示
 */
class PopupListener implements CallBack<String> {
    final MainActivity activity;

    PopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String content) {
        if (!TextUtils.isEmpty(content) && !activity.isFinishing()) {
            activity.showWarnDialog("提示", content, null);
        }
    }

    @Override
    public void onRequestError(String msg) {
    }
}
