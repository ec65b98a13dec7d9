/*
 * Wraps the dialog's animateIn call as a Runnable so it can be queued or posted.
 */
package com.ralrarex.homeservice.dialog;

class PictureDialogTask implements Runnable {
    final ChooseWayForPictureDialog dialog;
    
    PictureDialogTask(ChooseWayForPictureDialog dialog){
    	this.dialog = dialog;
    }
    
	@Override
	public void run() {
		dialog.animateIn();
	}
}
