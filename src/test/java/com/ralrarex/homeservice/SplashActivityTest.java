package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrarex.homeservice.app.GuideActivity;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.TextPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void firstOpenCountsDownToTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.INVISIBLE, splash.mLlSplashBtn.getVisibility());
        assertEquals("3s", splash.mTvSplashBtn.getText().toString());

        AppHost.settle(2000);
        assertEquals("1s", splash.mTvSplashBtn.getText().toString());
        AppHost.settle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(host.server.requests.contains("/api/v2/get_start_image.php?{name=android}"));
    }

    @Test
    public void laterOpenSkipsToTheMainTabsAndKeepsTheUiTexts() {
        AppPreferences.getInstance().setFirstOpen(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.mLlSplashBtn.getVisibility());
        assertTrue(AppHost.waitFor(() -> "上门费".equals(
                TextPreferences.getInstance().getText(TextPreferences.uiTag, "Visit_Fee", null))));

        splash.mLlSplashBtn.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(splash.isFinishing());
    }
}
