/*
 * Shows the share popup for CommentCompleteActivity on the UI thread, using the bitmap that
 * ShareImageTask left in shareBitmap, which may be null.
 */
package com.ralrarex.homeservice;

import android.view.Gravity;

import com.ralrarex.homeservice.helper.ShareHelper;

class SharePopupShowTask implements Runnable {

    final ShareImageTask task;

    SharePopupShowTask(ShareImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CommentCompleteActivity activity = task.activity;
        // The download can finish after the screen is closing, so a finishing activity gets no
        // popup.
        if (activity.isFinishing()) {
            return;
        }
        // shareTitle 是提示语，shareContent 是订单号（见 OrderCommentSubmitCallback）
        activity.popupWindow = ShareHelper.showSharePopup(activity, task.shareData, CommentCompleteActivity.shareTitle,
                CommentCompleteActivity.shareContent, activity.shareBitmap);
        activity.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
