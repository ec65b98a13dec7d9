/*
 * Handles the reply to a phone-and-code login. On status 200 it saves the access token, channel
 * and mobile in app preferences, clears the push-bound flag, registers push by mobile, marks
 * success and finishes the activity. Errors show the server message, or a fixed text when none is
 * given.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.LoginInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.helper.PushHelper;

class LoginCallback extends HttpClient.HttpCallback<LoginInfoBean> {

    final LoginActivity activity;

    final String phone;

    LoginCallback(LoginActivity activity, String phone) {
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
    public void onSuccess(LoginInfoBean response) {
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "验证码有误，请重新输入", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // The token and channel come from response.getData(), so a 200 reply must carry data.
            AppPreferences.getInstance().setToHomeAccessToken(
                    response.getData().getUser_access_token());
            ChannelManager.setChannel(response.getData().getQd_sub_no());
            AppPreferences.getInstance().addUserMobile(phone);
            AppPreferences.getInstance().setLoginMobile(phone);
            // The flag is reset before registerByMobile, so push registration starts fresh for
            // this login.
            AppPreferences.getInstance().setGetuiBound(false);
            PushHelper.registerByMobile(activity);

            activity.bindSuccess = true;
            activity.finish();
        }
    }

}
