/*
 * UI-thread step that BitmapLoadTask posts once loading ends; it reaches the dialog through that
 * task and starts its show animation.
 */
package com.ralrarex.homeservice.dialog;

class ShowShareAnimTask implements Runnable {
    final BitmapLoadTask task;
    
    ShowShareAnimTask(BitmapLoadTask task){
    	this.task = task;
    }

    @Override
    public void run() {
    	task.shareDialog.showWithAnimation();
    }
}
