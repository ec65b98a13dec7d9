/*
 * Hands the server's UI text and message text to SplashActivity.logFields, each under its
 * TextPreferences tag. This happens only for a 200 status with non-null data; failures are
 * ignored.
 */
package com.ralrarex.homeservice;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.UIMessageText;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.TextPreferences;

/**
 * 界面文字：把服务器下发的界面和提示文字存入 TextPreferences
 */
class SplashUITextCallback extends HttpClient.HttpCallback<UIMessageText> {
    final SplashActivity activity;

    /*package*/ SplashUITextCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }

    @Override
    public void onSuccess(UIMessageText result) {
        if (result.getStatus() == 200 && result.getData() != null) {
            // Both sets go through the same method; only the tag tells them apart.
            SplashActivity.logFields(TextPreferences.uiTag, result.getData().getUITxt());
            SplashActivity.logFields(TextPreferences.msgTag, result.getData().getMsgTxt());
        }
    }
}
