/*
 * Loads the group list on the group screen. A failure closes the loading dialog, toasts and shows
 * the error layout, whose retry button reloads through loadData. A 200 reply goes to
 * bindGroupData, and any other status toasts the server message or the shared error string.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.GroupListInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MyGroupListCallback extends HttpClient.HttpCallback<GroupListInfoBean> {
    final MyGroupActivity activity;

    /*package*/ MyGroupListCallback(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // A new retry listener is attached on each failure; it holds this callback so it can reach
        // the activity.
        activity.mErrorBtnRetry.setOnClickListener(new MyGroupRetryClickListener(this));
    }

    @Override
    public void onSuccess(GroupListInfoBean bean) {
        // The dialog is closed after handling rather than before, so it stays up while
        // bindGroupData runs.
        if(bean.getStatus() != 200){
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            activity.closeLoadingDialog();
        }else {
            //绑定数据
            activity.bindGroupData(bean);
            //隐藏加载
            activity.closeLoadingDialog();
        }
    }
}
