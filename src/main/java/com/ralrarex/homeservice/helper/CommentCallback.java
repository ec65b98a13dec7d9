/*
 * Handles the reply to the app-comment post by showing toasts. A failed request shows a network
 * error text. A missing or non-200 reply shows the server's message, or a fallback text when there
 * is no message. A 200 status shows nothing.
 */
package com.ralrarex.homeservice.helper;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

final class CommentCallback extends HttpClient.HttpCallback<BaseInfoBean> {

    @Override
    public void onFailure(Request request, Exception e) {
        // Uses the application context from ContextHelper because the callback holds no activity.
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {
        if (baseInfoBean == null || baseInfoBean.getStatus() != 200){
            if (baseInfoBean != null && !StringUtils.isEmpty(baseInfoBean.getMsg())){
                Toast.makeText(ContextHelper.getContext(), baseInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(ContextHelper.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
