/*
 * Handles the reply to a WeChat login. If the account still needs a phone bound (has_bing == 1),
 * it keeps the login data on the activity and switches the screen into bind mode. Otherwise it
 * saves the access token and channel, marks success and finishes. LoginBindCallback later reads
 * the data kept here.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.WechatLoginInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;

class LoginWechatCallback extends HttpClient.HttpCallback<WechatLoginInfoBean> {

    final LoginActivity activity;

    LoginWechatCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(WechatLoginInfoBean response) {
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT)
                        .show();
            }

        } else {
            // Only the value 1 leads to bind mode; any other value is taken as a finished login.
            if (response.getData().getHas_bing() == 1) {
                // The data is kept so that LoginBindCallback can save its token and channel once
                // the phone is bound.
                activity.wechatLoginData = response.getData();
                // The phone login button is relabelled and the WeChat option hidden, so the next
                // submit goes through binding.
                activity.phoneLoginButton.setText("绑定");
                activity.wechatLoginView.setVisibility(View.GONE);
                activity.hintView.setVisibility(View.VISIBLE);
            } else {
                AppPreferences.getInstance().setToHomeAccessToken(
                        response.getData().getUser_access_token());
                ChannelManager.setChannel(response.getData().getQd_sub_no());
                activity.bindSuccess = true;
                activity.finish();
            }
        }
    }

}
