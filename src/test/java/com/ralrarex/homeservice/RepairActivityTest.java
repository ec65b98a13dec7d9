/*
 * Tests of the appliance repair list for a city, reached through the home tile's route or through
 * startWithCity. The list shows the city's appliances or a no-data view. A picked appliance goes
 * to the order screen when the user is logged in and to login when not. The hotline button calls
 * the service number.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** RepairActivity of a city, as LoginActivity starts it. */
    static RepairActivity open(String city) {
        RepairActivity.startWithCity(Robolectric.buildActivity(Activity.class).setup().get(), city);
        RepairActivity repair = (RepairActivity) AppHost.follow();
        AppHost.waitFor(() -> repair.mRepairListview.getAdapter() != null || repair.mTvNoData.getVisibility() == View.VISIBLE);
        return repair;
    }

    @Test
    public void theHomeTileListsTheCitysAppliancesAndOpensTheOrderOfOne() {
        host.login("13800000000");
        // as the home tab's repair tile routes it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The repair tile's values passed to routeByType; the test follows whatever activity this
        // starts and expects it to be RepairActivity.
        PushRouter.getInstance().routeByType(main, "维修服务", "1", "wxfw", "", "", "", -1, false);
        RepairActivity repair = (RepairActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> repair.mRepairListview.getAdapter() != null));
        assertTrue(AppHost.texts(repair.mRepairListview).containsAll(java.util.Arrays.asList("空调", "洗衣机", "冰箱")));

        // Position 1 picks the second appliance. The intent carries good_id 1 and the whole list
        // bean, whose second entry is the one clicked, and the order screen opened from it shows a
        // checked price of "30".
        repair.mRepairListview.performItemClick(null, 1, 1);
        Intent intent = shadowOf(repair).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("good_id", -1));
        assertEquals("洗衣机", ((RepairInfoBean) intent.getSerializableExtra("repairinfobean")).getData().get(1).getName());
        OrderRepairActivity order = (OrderRepairActivity) AppHost.start(intent);
        assertEquals("30", order.mTvCheckedPrice.getText().toString());
    }

    @Test
    public void pickingAnApplianceAsksForLoginFirst() {
        RepairActivity repair = open("1");
        repair.mRepairListview.performItemClick(null, 0, 0);
        Intent login = shadowOf(repair).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // No user is logged in here, so the pick opens login with login type 2, and the repair
        // screen finishes.
        assertEquals(2, login.getIntExtra("BUNDLE_KEY_LOGIN_TYPE", 0));
        assertTrue(repair.isFinishing());
    }

    @Test
    public void aCityWithoutAppliancesShowsNoData() {
        // City "9" has no appliances on the test backend, so only the no-data view is shown.
        RepairActivity repair = open("9");
        assertEquals(View.VISIBLE, repair.mTvNoData.getVisibility());
    }

    @Test
    public void theHotlineCallsTheServiceNumber() {
        RepairActivity repair = open("1");
        repair.mCallOut.performClick();
        Intent call = shadowOf(repair).getNextStartedActivity();
        // ACTION_CALL, not ACTION_DIAL: the hotline number is called directly rather than put in
        // the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
