/*
 * Tests the maintenance classify screen as PushRouter reaches it from the home tab. Its radio tabs
 * and its pager stay in step both ways. The year-card tab and its third page appear only for a
 * user holding a card in use. open() is also called from other tests and returns the activity once
 * the routed start has happened.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaintainClassifyActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** MaintainClassifyActivity as the home tab's maintenance tile routes it (asking the server about year cards when logged in). */
    public static MaintainClassifyActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushRouter.getInstance().routeByType(main, "家电保养", "1", "byfw", "", "", "", -1, false);
        // When a user is logged in, the start can come only after a server call, so the next
        // started activity is polled for rather than read at once.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MaintainClassifyActivity classify = (MaintainClassifyActivity) AppHost.follow();
        AppHost.settle(300);
        return classify;
    }

    @Test
    public void theTabsSwitchThePagesAndTheYearCardTabComesWithACardInUse() {
        MaintainClassifyActivity classify = open();
        // With no login there is no card: the year-card tab is gone and the pager holds 2 pages,
        // package first.
        assertEquals(View.GONE, classify.mRbMaintainYearCard.getVisibility());
        assertEquals(2, classify.mMaintainViewpager.getAdapter().getCount());
        assertTrue(classify.mRbMaintainPackage.isChecked());
        classify.mRbMaintainSingleItem.performClick();
        assertEquals(1, classify.mMaintainViewpager.getCurrentItem());
        // Moving the pager back to page 0 must check the package tab again, so tab and page are
        // bound in both directions.
        classify.mMaintainViewpager.setCurrentItem(0);
        assertTrue(classify.mRbMaintainPackage.isChecked());

        // After logging in with a card in use, a second open shows the year-card tab as page index
        // 2 of 3.
        MyYearCardActivityTest.loginWithCard(host, "YK10000001");
        classify = open();
        assertEquals(View.VISIBLE, classify.mRbMaintainYearCard.getVisibility());
        assertEquals(3, classify.mMaintainViewpager.getAdapter().getCount());
        classify.mRbMaintainYearCard.performClick();
        assertEquals(2, classify.mMaintainViewpager.getCurrentItem());
    }
}
