/*
 * Tests of the member-card level list opened with the buy_normal channel. Picking a level before
 * login goes to the login screen; after login it opens the card purchase screen with that level's
 * id. The title button opens the explanation page in the web view screen.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    @Rule
    public AppHost host = new AppHost();

    private RechargeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("buy_channel", "buy_normal");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        // Three rows means the levels have loaded; position 1 is the level whose id extra is
        // expected to be "2".
        AppHost.waitFor(() -> recharge.mLvRechargeList.getChildCount() == 3);
        return recharge;
    }

    @Test
    public void aPickedLevelOpensItsCardAfterALogin() {
        RechargeActivity recharge = open();
        recharge.mLvRechargeList.performItemClick(recharge.mLvRechargeList.getChildAt(1), 1, 1);
        // No user is logged in yet, so the pick is sent to the login screen instead of the card
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());

        host.login("13800000005");
        recharge.mLvRechargeList.performItemClick(recharge.mLvRechargeList.getChildAt(1), 1, 1);
        Intent card = shadowOf(recharge).getNextStartedActivity();
        assertEquals(BuyMemberCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("id"));
    }

    @Test
    public void explanationOpensItsPage() {
        RechargeActivity recharge = open();
        recharge.mTvRightTitleButton.performClick();
        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), page.getComponent().getClassName());
        // Only the end of the url is checked, so the host part is left free.
        assertTrue(page.getStringExtra("url").endsWith("/h5/member/explain.html"));
    }
}
