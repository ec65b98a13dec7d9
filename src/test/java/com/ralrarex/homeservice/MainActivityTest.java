/*
 * Robolectric tests of MainActivity's bottom tabs and back key. Each test builds the activity with
 * a "type" extra, clicks the radio buttons and reads the pager's current item. While nobody is
 * logged in, the Order and Mine tabs start LoginActivity for a result instead of switching pages.
 * A login on the test server, plus result code 13 fed back through the shadow, unlocks them. The
 * AppHost rule supplies the server and the login state that every test here uses.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * The "type" extra picks the starting page: 2 opens the member page at pager index 2, and 0
     * opens the home page.
     */
    private MainActivity launch(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits out 500 ms after setup, so the tab the extra chose is in place before the caller
        // reads it.
        AppHost.settle(500);
        return main;
    }

    @Test
    public void opensTheTabItsIntentNames() {
        MainActivity main = launch(2);
        assertEquals(2, main.mMainViewpager.getCurrentItem());
        assertTrue(main.mContentRbMember.isChecked());

        main.mContentRbHome.performClick();
        assertEquals(0, main.mMainViewpager.getCurrentItem());
    }

    @Test
    public void orderAndMineTabsAskForLoginFirst() {
        MainActivity main = launch(0);
        main.mContentRbOrder.performClick();
        // The login screen is started for a result, so the request is read from the shadow's
        // for-result record, and the pager must stay on page 0.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, main.mMainViewpager.getCurrentItem());
    }

    /** Runs the pager's scroll to its tab to its end, as the frames drawn on a device do. */
    private static void scrollEnds(MainActivity main) {
        AppHost.settle(500);
        main.mMainViewpager.computeScroll();
        main.mMainViewpager.computeScroll();
        AppHost.settle(100);
    }

    @Test
    public void ordersTabOpensAfterALoginFromTheMineTab() {
        MainActivity main = launch(0);
        main.mContentRbMine.performClick();
        // The request is kept so the test can answer it after logging in on the test server.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        host.login("13800001111");
        shadowOf(main).receiveResult(asked.intent, 13, null); // LoginActivity's answer after a login
        // Until the scroll is run to its end, the pager can still report its old item.
        scrollEnds(main);

        main.mContentRbOrder.performClick();
        scrollEnds(main);
        // Order is page 1, and after the login its page text includes "待完成".
        assertEquals(1, main.mMainViewpager.getCurrentItem());
        assertTrue(AppHost.texts(main.mMainViewpager).contains("待完成"));
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = launch(0);
        main.onBackPressed();
        // The first press only shows the "press again to exit" toast; the second press, made
        // within two seconds, finishes the activity.
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
