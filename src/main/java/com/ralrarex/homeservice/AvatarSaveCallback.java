/*
 * Handles the server's reply after a new avatar URL is sent to the account-update request. The
 * loading dialog is closed in every outcome. Failures and non-200 statuses show a toast. A 200
 * status writes avatarUrl into the cached user info, sets infoChanged and redraws the user info.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

/**
 * 保存头像地址: 成功后显示新头像
 */
class AvatarSaveCallback extends HttpClient.HttpCallback<BaseInfoBean> {
    final UserInfoActivity activity;
    /**
     * The URL that was sent to the server, kept so the cached user info can be updated without
     * reading it back from the response.
     */
    final String avatarUrl;

    /*package*/ AvatarSaveCallback(UserInfoActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseInfoBean response) {
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            // An empty server message falls back to the generic error text.
            if (StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // infoChanged is set only on success, so a failed save leaves the flag as it was.
        activity.infoChanged = true;
        // Requires userInfo and its data to be non-null at this point; otherwise this throws.
        activity.userInfo.getData().setAvatar(avatarUrl);
        activity.showUserInfo();
    }
}
