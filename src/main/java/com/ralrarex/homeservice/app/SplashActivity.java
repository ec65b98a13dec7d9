/*
 * Shows the splash layout, runs AppLaunchHelper with the distribution channel, then runs
 * SplashJumpRunnable after 1000 ms.
 */
package com.ralrarex.homeservice.app;

import android.os.Bundle;
import android.os.Handler;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.utils.AppLaunchHelper;
import com.ralrarex.homeservice.app.utils.ChannelUtils;
import com.ralrarex.homeservice.framework.base.BaseActivity;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {

    private Handler handler;
    private Runnable jumpRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppLaunchHelper.launch(ChannelUtils.getChannel(), this);
        // delay 1s
        handler = new Handler();
        jumpRunnable = new SplashJumpRunnable(this);
        handler.postDelayed(jumpRunnable, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending jump so that it can't run after the splash is destroyed.
        handler.removeCallbacks(jumpRunnable);
    }

}
