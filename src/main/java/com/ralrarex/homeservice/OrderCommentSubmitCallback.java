/*
 * Handles the reply to a submitted order comment. A 200 reply opens CommentCompleteActivity with
 * the server message, the share data, a title from the share prompt and the order id, then sets
 * result code 13 and finishes the comment screen. Other statuses show the server message if there
 * is one, followed by a generic network-error toast.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.CommentOrderInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class OrderCommentSubmitCallback extends HttpClient.HttpCallback<CommentOrderInfoBean> {
    final OrderCommentActivity activity;

    OrderCommentSubmitCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(CommentOrderInfoBean commentOrderInfoBean) {
        activity.closeLoadingDialog();
        if (commentOrderInfoBean == null || commentOrderInfoBean.getStatus() != 200) {
            if (!StringUtils.isEmpty(commentOrderInfoBean.getMsg())) {
                Toast.makeText(activity, commentOrderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            Toast.makeText(activity, "网络出错，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            // title stays empty when data or share is missing; otherwise it is the share prompt.
            String title = "";
            if (commentOrderInfoBean == null || commentOrderInfoBean.getData() == null
                    || commentOrderInfoBean == null || commentOrderInfoBean.getData().getShare() == null) {
                title = "";
            } else title = commentOrderInfoBean.getData().getShare().getPrompt();
            CommentCompleteActivity.start(activity, commentOrderInfoBean.getData().getMsg(),
                    commentOrderInfoBean.getData().getShare(), title, activity.orderId);
            // The result code is set before finish, so the calling activity receives it in
            // onActivityResult.
            activity.setResult(13);
            activity.finish();
        }
    }
}
