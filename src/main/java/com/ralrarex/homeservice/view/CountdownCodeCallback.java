/*
 * When the code request fails, shows a network-error toast and ends the button's countdown so the
 * user can ask again at once. A successful request needs nothing here, because the countdown
 * simply keeps running.
 */
package com.ralrarex.homeservice.view;

import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.squareup.okhttp.Request;

/**
 * 发送短信验证码的回调: 发送失败时停止倒计时, 可以重新获取
 */
class CountdownCodeCallback extends HttpClient.HttpCallback<String> {
    final CountdownButton button;

    CountdownCodeCallback(CountdownButton button) {
        this.button = button;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        button.stop();
    }

    @Override
    public void onSuccess(String response) {
    }
}
