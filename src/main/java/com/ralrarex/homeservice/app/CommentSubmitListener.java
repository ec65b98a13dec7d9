package com.ralrarex.homeservice.app;

import android.app.Activity;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 提交评价回调：返回结果并显示评价送出的优惠券
 */
class CommentSubmitListener implements CallBack<String> {
    final OrderCommentActivity activity;

    CommentSubmitListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String couponPrice) {
        activity.closeLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        CommentCompleteActivity.start(activity, couponPrice);
        activity.finish();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
