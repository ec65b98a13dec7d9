/*
 * Animator listener that closes the given ChooseWayForPictureDialog by calling cancel when its
 * animation ends; start, cancel and repeat events do nothing.
 */
package com.ralrarex.homeservice.dialog;

import android.animation.Animator;

class PictureDialogAnimListener implements Animator.AnimatorListener {
    final ChooseWayForPictureDialog dialog;
    
    PictureDialogAnimListener(ChooseWayForPictureDialog dialog){
    	this.dialog = dialog;
    }
    
	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		dialog.cancel();
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}
}
