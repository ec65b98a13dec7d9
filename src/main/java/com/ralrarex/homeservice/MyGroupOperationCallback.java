/*
 * Handles the reply to a change made on the group screen. It closes the loading dialog and, for a
 * non-200 status, toasts the server message or the shared error string. It then reloads the list
 * through loadData whether or not the change succeeded. A transport failure toasts without
 * reloading.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AddItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MyGroupOperationCallback extends HttpClient.HttpCallback<AddItemInfoBean> {
    final MyGroupActivity activity;

    /*package*/ MyGroupOperationCallback(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AddItemInfoBean bean) {
        activity.closeLoadingDialog();
        if(bean.getStatus() != 200){
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for 200 and non-200 replies alike, so the list is fetched again after every
        // answered operation.
        activity.loadData();
    }
}
