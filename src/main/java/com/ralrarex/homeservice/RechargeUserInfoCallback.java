/*
 * Refreshes the user's info on RechargeAccountActivity. On success with data, it clears the
 * relogin flag and saves the mobile number in AppPreferences. Failed replies show a toast, and a
 * network failure also calls showError.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class RechargeUserInfoCallback extends HttpClient.HttpCallback<UserInfoBean>
{
    final RechargeAccountActivity activity;
    RechargeUserInfoCallback(RechargeAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.showError();
    }

    @Override
    public void onResponse(UserInfoBean bean)
    {
        // A non-200 status leaves the saved login data as it was.
        if (bean == null || bean.getStatus() != 200)
        {
            if (!StringUtils.isEmpty(bean.getMsg()))
            {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(activity, com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else
        {
            if (bean.getData() != null)
            {
                // Relogin is cleared only when data is present; a 200 reply without data changes
                // nothing.
                AppPreferences.getInstance().setRelogin(false);
                // String.valueOf turns the mobile value into text before it is saved.
                AppPreferences.getInstance().setLoginMobile(String.valueOf(bean.getData().getMobile()));
            }
        }
        // The dialog is closed after the preferences are written.
        activity.closeLoadingDialog();
    }
}
