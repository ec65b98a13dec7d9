/*
 * Handles the reply that loads an order's comment screen. On failure it shows the error layout and
 * wires the retry button to OrderCommentRetryListener, which hides that layout and calls
 * initSlider again. A 200 reply shows the service info, fills the comment grid with a
 * CommentOptionAdapter over the returned options and shows the content layout. Other statuses only
 * show a message.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.adapter.CommentOptionAdapter;
import com.ralrarex.homeservice.bean.CommentInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.List;

class OrderCommentInfoCallback extends HttpClient.HttpCallback<CommentInfoBean> {
    final OrderCommentActivity activity;

    OrderCommentInfoCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // Each failure sets a new retry listener on the same button, replacing the earlier one.
        activity.mErrorBtnRetry.setOnClickListener(new OrderCommentRetryListener(OrderCommentInfoCallback.this));

    }

    @Override
    public void onSuccess(CommentInfoBean commentInfoBean) {
        activity.closeLoadingDialog();
        if (commentInfoBean.getStatus() != 200) {
            if (!StringUtils.isEmpty(commentInfoBean.getMsg())) {
                Toast.makeText(activity, commentInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.showServiceInfo(commentInfoBean);
            List<CommentInfoBean.DataEntity.CommentOptionEntity> commentInfo = commentInfoBean.getData().getComment_option();
            // The adapter is rebuilt on every successful load and stored in
            // activity.commentAdapter, replacing any earlier one.
            activity.commentAdapter = new CommentOptionAdapter(activity,
                    commentInfo, 4, activity.mGridviewComment, 0);
            activity.mGridviewComment.setAdapter(activity.commentAdapter);
            activity.mLlBg.setVisibility(View.VISIBLE);
        }
    }
}
