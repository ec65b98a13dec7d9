/*
 * Tests the maintenance package screen, reached through PushRouter as the home tab's maintenance
 * tile routes it, against the test backend. open() routes to package 141, follows the started
 * activity and waits for the package content to appear. choose() clicks a value in the grid of one
 * appliance row. The tests check three things: the chosen appliances must add up to the package's
 * count before a cart entry or a booking happens; a missing package blocks both buttons; and a
 * session the server no longer knows leaves the cart badge at zero.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.example.service.BackendServer;
import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaintainPackageActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** The package 141 as the home tab's maintenance tile routes it, loaded. */
    private static MaintainPackageActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id argument "141" selects the package; the same call with "999" reaches no package.
        PushRouter.getInstance().routeByType(main, "空调清洗套餐", "1", "maintenance", "", "", "141", 1, false);
        // follow() hands back the activity that the router's call started, which here must be the
        // package screen.
        MaintainPackageActivity pack = (MaintainPackageActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> pack.mLlPackageBg.getVisibility() == View.VISIBLE));
        AppHost.settle(200);
        return pack;
    }

    /**
     * slot is the row in mLvPackageGoodsMode (0 for air conditioners, 1 for washing machines
     * here), and value is the position in that row's grid, passed as both position and id.
     */
    private static void choose(MaintainPackageActivity pack, int slot, int value) {
        GridView values = (GridView) pack.mLvPackageGoodsMode.getChildAt(slot).findViewById(R.id.grid_package_details);
        values.performItemClick(values.getChildAt(value), value, value);
    }

    @Test
    public void theAppliancesChosenMustFitThePackageBeforeItIsAddedOrBooked() {
        host.login("13800000000");
        MaintainPackageActivity pack = open();
        assertEquals(Arrays.asList("套餐价:￥158", "原价:￥198", "省40元", "两台挂机"),
                AppHost.texts(pack.mLlPackageBg).subList(0, 4));
        assertTrue(AppHost.texts(pack.mLvPackageGoodsMode).containsAll(Arrays.asList("选择空调", "1台挂机", "2台挂机", "选择洗衣机")));

        // With nothing chosen, booking is refused with a toast saying two units are still missing.
        pack.mLlPackageNowSubscribe.performClick();
        assertEquals("还差2台哦！", ShadowToast.getTextOfLatestToast());
        // Position 1 in both rows gives one unit too many. Switching the washing machine row back
        // to position 0 then fits, and the join succeeds.
        choose(pack, 0, 1);
        choose(pack, 1, 1);
        pack.mFlPackageJoinGroup.performClick();
        assertEquals("多选择了1台哦！", ShadowToast.getTextOfLatestToast());
        choose(pack, 1, 0);
        pack.mFlPackageJoinGroup.performClick();
        assertTrue(AppHost.waitFor(() -> pack.badgeView != null && pack.badgeView.getVisibility() == View.VISIBLE));
        assertEquals("1", pack.badgeView.getText().toString());
        // The cart entry records each row's choice under its gp_id. In this data, positions 1 and
        // 0 were stored as pv_id 2 and 1.
        assertEquals(Arrays.asList(map("goods_id", "141", "num", 1, "gps",
                        Arrays.asList(map("gp_id", "141-1", "pv_id", 2), map("gp_id", "141-2", "pv_id", 1)))),
                BackendServer.list(host.server.user("13800000000"), "cart"));

        pack.mLlPackageNowSubscribe.performClick();
        Intent confirm = shadowOf(pack).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("buy_now", confirm.getStringExtra("type"));
        // Booking passes the same items JSON that the screen builds for itself, with type buy_now.
        assertEquals(pack.buildItemsJson(), confirm.getStringExtra("items"));
    }

    @Test
    public void joinAndBookDoNothingWhileThePackageIsNotLoaded() {
        host.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Id 999 is unknown to the server, so the screen reports 套餐不存在 and never shows the
        // package.
        PushRouter.getInstance().routeByType(main, "空调清洗套餐", "1", "maintenance", "", "", "999", 1, false);
        MaintainPackageActivity pack = (MaintainPackageActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> "套餐不存在".equals(ShadowToast.getTextOfLatestToast())));
        pack.mFlPackageJoinGroup.performClick();
        pack.mLlPackageNowSubscribe.performClick();
        // Gives any asynchronous work time to finish, so that both "nothing started" and "cart
        // empty" below are checked after it.
        AppHost.settle(500);
        assertNull(shadowOf(pack).getNextStartedActivity());
        assertTrue(BackendServer.list(host.server.user("13800000000"), "cart").isEmpty());
    }

    @Test
    public void joiningAfterTheSessionEndedCountsNothingAndSaysWhy() {
        host.login("13800000000");
        MaintainPackageActivity pack = open();
        choose(pack, 0, 1);
        host.server.users.clear(); // signed out elsewhere: the server no longer knows the token
        pack.mFlPackageJoinGroup.performClick();
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        // The refused join leaves the count at zero instead of adding to it.
        assertEquals(0, pack.badgeCount);
    }
}
