/*
 * Checks the first-run guide screens that the repair order screen opens over itself. The order
 * guide comes on first open and the urgent guide on the first urgent tap, and each closes with a
 * tap on its background and clears its own preference flag. A later open followed by an urgent tap
 * starts no guide.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRepairGuideActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** The guide the order screen opened over itself: shown, then closed by a tap. */
    private static void tapAway(OrderRepairActivity order) {
        // The guide start must already be recorded. After the background tap, the guide is
        // finishing and the order screen's mVTop is hidden.
        assertTrue(AppHost.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        Activity guide = AppHost.follow();
        assertEquals(OrderRepairGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.fl_background).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(View.GONE, order.mVTop.getVisibility());
    }

    @Test
    public void theFirstRunGuidesCloseByATapAndAreNotShownAgain() {
        OrderRepairActivity order = OrderRepairActivityTest.openWithGuides(host, 1);
        tapAway(order);
        assertFalse(AppPreferences.getInstance().isFirstRepair());

        order.findViewById(R.id.rl_urgency_repair).performClick();
        tapAway(order);
        assertFalse(AppPreferences.getInstance().isFirstUrgentRepair());

        // openWithGuides leaves the flags as the guides set them, so this second open starts from
        // both cleared.
        OrderRepairActivity again = OrderRepairActivityTest.openWithGuides(host, 1);
        again.findViewById(R.id.rl_urgency_repair).performClick();
        AppHost.settle(1500);
        // Within the settle, nothing is started after the urgent tap, since its flag is already
        // cleared.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
