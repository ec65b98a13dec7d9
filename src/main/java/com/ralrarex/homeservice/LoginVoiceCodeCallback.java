/*
 * Handles the reply to a voice-code request. Any successful reply shows the dial tip, and a
 * network failure shows a toast.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

class LoginVoiceCodeCallback extends HttpClient.HttpCallback<String> {

    final LoginActivity activity;

    LoginVoiceCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(activity, "获取语音验证出错!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        activity.dialTipView.setVisibility(View.VISIBLE);
        // Whether the body is empty or not, the same text_dial_tip string is shown, so the content
        // of the response does not affect what the user sees.
        if (TextUtils.isEmpty(response)) {
            activity.dialTipView.setText(R.string.text_dial_tip);
        } else {
            activity.dialTipView.setText(R.string.text_dial_tip);
        }

    }

}
