/*
 * Drives press-and-hold recording. A down event starts recording and a move updates the cancel
 * hint. An up event stops recording and keeps it unless cancelRecord was set. A system cancel
 * stops recording without keeping it.
 */
package com.ralrarex.homeservice.app;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按住录音：按下开始，上滑或移出按钮后松开取消，松开时结束
 */
class RecordTouchListener implements View.OnTouchListener {
    final PictureRecordActivity activity;

    RecordTouchListener(PictureRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.startX = event.getX();
                activity.startY = event.getY();
                // The button's width and height are stored for the activity's cancel check in
                // updateCancelHint.
                activity.touchSlopX = v.getWidth();
                activity.touchSlopY = v.getHeight();
                activity.startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                activity.updateCancelHint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                activity.stopRecording();
                if (!activity.cancelRecord) {
                    activity.finishRecording();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activity.stopRecording();
                break;
        }
        // Returning true consumes the down event, which the move and up events need in order to
        // reach this listener.
        return true;
    }
}
