/*
 * Handles the save-sex request for SelectSexActivity. Both outcomes close the loading dialog. A
 * failure stays on the screen with a toast, preferring the server msg when it is not empty.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

/**
 * 保存性别: 成功后把性别交回基础信息界面
 */
class SexSaveCallback extends HttpClient.HttpCallback<BaseInfoBean> {
    final SelectSexActivity activity;

    /*package*/ SexSaveCallback(SelectSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseInfoBean response) {
        activity.closeLoadingDialog();
        // A non-200 status returns early and leaves the activity open for another attempt.
        if (response.getStatus() != 200) {
            if (StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Only a 200 status reaches here. mSelectedSex is returned under BUNDLE_KEY_USER_SEX with
        // RESULT_OK, and the screen closes, so the caller gets the value the activity currently
        // has selected.
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_USER_SEX", activity.mSelectedSex);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
