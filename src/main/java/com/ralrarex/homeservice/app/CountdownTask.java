/*
 * Counts down from five on the order result page, updating the seconds label on each run and
 * finishing the page when the count reaches zero.
 */
package com.ralrarex.homeservice.app;

import android.os.Looper;

import java.util.TimerTask;

/**
 * 下单成功页倒计时：每秒更新剩余秒数，到 0 时关闭页面（进入订单列表）
 */
class CountdownTask extends TimerTask {
    final OrderResultActivity activity;
    private int seconds = 5;

    CountdownTask(OrderResultActivity activity) {
        this.activity = activity;
        activity.timeView.setText(seconds + "秒");
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's own thread, so the task reposts itself to the UI thread
        // before it touches any views.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // Starting from 5, the runs show 4, 3, 2 and 1, and the fifth run finishes the page.
        seconds--;
        if (seconds > 0) {
            activity.timeView.setText(seconds + "秒");
        } else {
            activity.finish();
        }
    }
}
