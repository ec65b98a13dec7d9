/*
 * Pressing Home is simulated with the broadcast the system sends for it. After a short absence,
 * coming back starts nothing. When the recorded Home time is moved ten minutes back, coming back
 * starts the splash screen and resets the time to 0. The screen is paused, stopped, restarted and
 * resumed each time, so the check runs on resume.
 */
package com.ralrarex.homeservice.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrarex.homeservice.AboutUsActivity;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.SplashActivity;
import com.ralrarex.homeservice.config.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 按 Home 键离开十分钟以上再回来，重新走启动页 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void returnAfterTenMinutesInTheBackgroundStartsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // Empties the queue of started activities so that only what resume starts is seen below.
        shadowOf(app).clearNextStartedActivities();

        // ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" is the broadcast Android sends when
        // Home is pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Gives the receiver time to record the Home time.
        AppHost.settle(100);
        assertTrue(MyApplication.getLastHomeKeyTime() > 0);
        screen.pause().stop();
        screen.restart().start().resume();
        // Coming back right away starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppHost.settle(100);
        // 10 × 60 × 1000 = 600000 ms moves the Home time ten minutes back.
        MyApplication.setLastHomeKeyTime(MyApplication.getLastHomeKeyTime() - 10 * 60 * 1000);
        screen.pause().stop();
        screen.restart().start().resume();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The recorded time is cleared once the splash screen has been started.
        assertEquals(0, MyApplication.getLastHomeKeyTime());
    }
}
