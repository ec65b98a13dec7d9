/*
 * Covers three launch paths of the splash screen, chosen by the first-open flag in AppPreferences
 * and by the account's orders. A first launch counts down from three seconds and then opens the
 * guide. A later launch shows a skip button that jumps to the main tabs. A later launch by a user
 * with a paid, finished order ends on the home tab with a rating screen requested. AppHost.settle
 * advances time for the countdown, and the test backend's request log and stored orders show what
 * the splash fetched and what the home tab reacts to.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void firstOpenCountsDownToTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.INVISIBLE, splash.mLlSplashBtn.getVisibility());
        assertEquals("3s", splash.mTvSplashBtn.getText().toString());

        // After 2000 ms the label reads 1s, so it drops by one each second from 3s; the next 1000
        // ms reaches zero and the splash moves on by itself.
        AppHost.settle(2000);
        assertEquals("1s", splash.mTvSplashBtn.getText().toString());
        AppHost.settle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The start image is requested with the name parameter android even on a first launch.
        assertTrue(host.server.requests.contains("/api/v2/get_start_image.php?{name=android}"));
    }

    @Test
    public void laterOpenSkipsToTheMainTabsAndKeepsTheUiTexts() {
        AppPreferences.getInstance().setFirstOpen(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.mLlSplashBtn.getVisibility());
        // The splash also saves UI texts fetched from the server under the uiTag group; the wait
        // passes once the Visit_Fee key holds the expected label.
        assertTrue(AppHost.waitFor(() -> "上门费".equals(
                TextPreferences.getInstance().getText(TextPreferences.uiTag, "Visit_Fee", null))));

        splash.mLlSplashBtn.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The skip path passes type 0, the same extra that opens Main on a given tab elsewhere in
        // these tests.
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aUserWithAFinishedOrderIsAskedToRateItOnTheHomeTab() {
        // The order has status 2 and one item priced 200; marking it paid and finished is what
        // leads the home tab to ask for a rating.
        Map<String, Object> order = host.server.newOrder(host.login("13800000002"), 2, "家电维修",
                Arrays.asList(map("htype_name", "空调", "desc", "不制冷", "num", 1, "price", 200)), 200, 180);
        order.put("paid", true);
        order.put("finished", true);
        AppPreferences.getInstance().setFirstOpen(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Letting the full 3000 ms countdown run, with no click, makes the splash start
        // MainActivity itself.
        AppHost.settle(3000);
        MainActivity main = (MainActivity) AppHost.follow();

        // The rating request comes after the home tab loads, so the test polls until a for-result
        // start is queued.
        assertTrue(AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult rate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EvaluateActivity.class.getName(), rate.intent.getComponent().getClassName());
    }
}
