/*
 * Listener bound to one ChooseWayForPictureDialog that sets the dialog's container to VISIBLE when
 * an animation starts. It reads the container field directly, so that field must be set before the
 * animation runs, and the other three callbacks do nothing.
 */
package com.ralrarex.homeservice.dialog;

import android.animation.Animator;
import android.view.View;

class PictureDialogShowListener implements Animator.AnimatorListener {
    final ChooseWayForPictureDialog dialog;

    PictureDialogShowListener(ChooseWayForPictureDialog dialog){
    	this.dialog = dialog;
    }

	@Override
	public void onAnimationStart(Animator animation) {
		// 滑入开始时显示面板
		dialog.container.setVisibility(View.VISIBLE);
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
