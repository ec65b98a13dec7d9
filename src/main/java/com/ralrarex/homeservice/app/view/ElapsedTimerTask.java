/*
 * Forwards each Timer tick to RecordVideoView.onTimerTick, which therefore runs on the Timer's
 * background thread rather than the UI thread.
 */
package com.ralrarex.homeservice.app.view;

import java.util.TimerTask;

/**
 * 视频录制计时，每秒一次
 */
class ElapsedTimerTask extends TimerTask {
    final RecordVideoView view;

    ElapsedTimerTask(RecordVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.onTimerTick();
    }
}
