/*
 * Skip click: ends the wait and moves on at once.
 */
package com.ralrarex.homeservice;

import android.view.View;

/**
 * 跳过：结束倒计时，立即进入下一页
 */
class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    /*package*/ SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pending posts are removed first, so the posted runnable cannot fire again after this
        // direct call. Zeroing mCountdown beforehand makes a runnable that reads it, as
        // SplashCountdownTask does, take its navigation branch.
        activity.mHandler.removeCallbacks(activity.mSkipRunnable);
        activity.mCountdown = 0;
        activity.mSkipRunnable.run();
    }
}
