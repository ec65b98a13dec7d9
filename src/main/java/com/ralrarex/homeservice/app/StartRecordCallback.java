/*
 * Receives the finish event from the video view and re-posts it onto the UI thread. There, the
 * activity's message handler receives an empty Message.
 */
package com.ralrarex.homeservice.app;

import android.os.Message;

import com.ralrarex.homeservice.app.view.RecordVideoView;

/**
 * 视频录制完成（可能在计时线程）：回到主线程交给页面返回视频
 */
class StartRecordCallback implements RecordVideoView.RecordFinishListener, Runnable {
    final RecordVideoActivity activity;

    StartRecordCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The finish event may arrive off the main thread, so run is posted with runOnUiThread
        // before any view work.
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        // The Message carries no what or data; the handler treats any call as the finished signal.
        activity.handleUiMessage(Message.obtain());
    }
}
