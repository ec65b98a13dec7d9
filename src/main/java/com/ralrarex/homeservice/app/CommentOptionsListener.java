package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.CommentItem;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

import java.util.Arrays;

/**
 * 评价选项回调
 */
class CommentOptionsListener implements CallBack<CommentItem[]> {
    final OrderCommentActivity activity;

    CommentOptionsListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(CommentItem[] items) {
        activity.closeLoadingDialog();
        if (items != null) {
            activity.adapter.setData(Arrays.asList(items));
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
