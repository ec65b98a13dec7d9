/*
 * Listener on the share panel's hide animation; when that slide-out ends it dismisses the dialog,
 * which also recycles the share bitmap.
 */
package com.ralrarex.homeservice.dialog;

import android.animation.Animator;

class ShareDialogAnimListener implements Animator.AnimatorListener {
    final ShareDialog dialog;
    
    ShareDialogAnimListener(ShareDialog dialog){
    	this.dialog = dialog;
    }
    
	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		dialog.dismiss();
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}
}
