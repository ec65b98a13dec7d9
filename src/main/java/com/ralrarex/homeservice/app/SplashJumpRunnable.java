package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.helper.AppPreferences;

/**
 * 启动页停留后跳转：第一次打开进引导页，否则进首页
 */
class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppPreferences.getInstance().isFirstOpen()) {
            GuideActivity.start(activity);
        } else {
            MainActivity.startActivity(activity);
        }
        activity.finish();
    }
}
