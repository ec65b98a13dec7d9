/*
 * Handles the reply to binding a phone number after a WeChat login attempt. On success it stores
 * the WeChat session from LoginActivity.wechatLoginData, resets the push-binding flag, re-binds
 * the push client id, marks the login done and finishes the activity.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BindInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.pushservice.PushReceiver;

class LoginBindCallback extends HttpClient.HttpCallback<BindInfoBean> {

    final LoginActivity activity;

    /**
     * The phone number the user entered, saved as both a known user mobile and the current login
     * mobile on success.
     */
    final String phone;

    LoginBindCallback(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, activity.getString(R.string.text_http_error_content),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BindInfoBean response) {
        activity.closeLoadingDialog();
        // Status 4101 is handled before the general error branch and shows the server message
        // directly, without the fallback text.
        if (response.getStatus() == 4101) {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                // An empty message on another error status falls back to this fixed text.
                Toast.makeText(activity, "验证码有误，请重新输入", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // The token, channel and mobile are saved only when the activity holds both respCode
            // and the WeChat login data set by LoginWechatCallback. Otherwise only the push steps
            // below run.
            if (activity.respCode != null && activity.wechatLoginData != null) {
                AppPreferences.getInstance().setToHomeAccessToken(
                        activity.wechatLoginData.getUser_access_token());
                ChannelManager.setChannel(activity.wechatLoginData.getQd_sub_no());
                AppPreferences.getInstance().addUserMobile(phone);
                AppPreferences.getInstance().setLoginMobile(phone);
            }
            // The push-bound flag is cleared before bindClientId runs, so binding is done again
            // for the new account.
            AppPreferences.getInstance().setGetuiBound(false);
            PushReceiver.bindClientId();

            // bindSuccess is set before finish, so the activity's exit handling can see that the
            // login succeeded.
            activity.bindSuccess = true;
            activity.finish();
        }
    }

}
