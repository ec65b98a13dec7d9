/*
 * Listener bound to one ShareDialog that makes the dialog's shareLayout visible when an animation
 * starts. The shareLayout field must be set before the animation runs, and the end, cancel and
 * repeat callbacks do nothing, so the layout stays visible afterward.
 */
package com.ralrarex.homeservice.dialog;

import android.animation.Animator;
import android.view.View;

class ShareDialogShowAnimListener implements Animator.AnimatorListener {
    final ShareDialog dialog;

    ShareDialogShowAnimListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 分享面板默认不可见，动画开始时显示
        dialog.shareLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
