/*
 * Splash countdown tick, posted through mHandler once a second while mCountdown is positive. When
 * the count runs out, it opens the guide or the main screen and finishes the splash.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.app.GuideActivity;
import com.ralrarex.homeservice.helper.AppPreferences;

/**
 * 启动页倒计时：每秒更新一次，结束后首次开启进入引导页，否则进入首页
 */
class SplashCountdownTask implements Runnable {
    final SplashActivity activity;

    /*package*/ SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // Starting at 3, the label shows "3s", "2s" and "1s" a second apart, and the fourth run,
        // at 0, navigates.
        if (activity.mCountdown > 0) {
            activity.mTvSplashBtn.setText(activity.mCountdown + "s");
            activity.mCountdown--;
            activity.mHandler.postDelayed(this, 1000);
            return;
        }
        if (AppPreferences.getInstance().isFirstOpen()) {
            GuideActivity.start(activity);
        } else {
            MainActivity.launch(activity, 0);
        }
        activity.finish();
    }
}
