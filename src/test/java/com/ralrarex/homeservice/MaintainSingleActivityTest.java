/*
 * Tests the single maintenance item screen, reached through PushRouter like the home tile, against
 * the test backend. open(id) routes to an item and waits for its content to show. tipShown() tells
 * when the member tip has its text. The tests cover several cases: picking a kind changes the
 * price and the goods id that goes into the cart; without a login every action except the
 * guarantee page leads to login; booking sends the default kind; a missing item blocks both
 * buttons; and an unknown session leaves the count at zero.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.service.BackendServer;
import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaintainSingleActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** A single maintenance item as the home tab's maintenance tile routes it, loaded. */
    static MaintainSingleActivity open(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushRouter.getInstance().routeByType(main, "保养", "1", "maintenance", "", "", id, 0, false);
        MaintainSingleActivity single = (MaintainSingleActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> single.mLlSingleBg.getVisibility() == View.VISIBLE));
        AppHost.settle(200);
        return single;
    }

    /** The member tip, once shown with its text (the click on it then buys membership). */
    static boolean tipShown(android.widget.TextView tip) {
        // isShown needs the tip and every ancestor visible, and a non-zero length means its text
        // has arrived; the text comes later than the rest of the item.
        return tip.isShown() && tip.length() > 0;
    }

    @Test
    public void aChosenKindGoesIntoTheCombinationAndShowsInMyGroup() {
        host.login("13800000000");
        MaintainSingleActivity single = open("142");
        assertEquals("油烟机清洗", single.mTvActivityTitle.getText().toString());
        assertEquals("￥150", single.mTvSingleAllPrice.getText().toString());
        assertTrue(AppHost.texts(single.mLlSingleAddService).contains("拆洗叶轮，清理油网"));
        // Picking kind position 1 (with no view) drops the total from ￥150 to ￥120. The cart then
        // gets goods id 1422, while booking without a pick sends 1421.
        single.mGridviewSingleMode.performItemClick(null, 1, 1);
        assertEquals("￥120", single.mTvSingleAllPrice.getText().toString());

        single.mFlSingleJoinGroup.performClick();
        assertTrue(AppHost.waitFor(() -> single.badgeView != null && single.badgeView.getVisibility() == View.VISIBLE));
        assertEquals("1", single.badgeView.getText().toString());
        assertEquals(Arrays.asList(map("goods_id", "1422", "num", 1, "gps", new ArrayList<>())),
                BackendServer.list(host.server.user("13800000000"), "cart"));

        single.mTvRightTitleButton.performClick();
        // The right title button starts MyGroupActivity for a result, and AppHost.start launches
        // that intent so its list can be read.
        MyGroupActivity group = (MyGroupActivity) AppHost.start(FurnitureRepairOrderActivityTest.startedForResult(single).intent);
        assertTrue(AppHost.waitFor(() -> group.adapter != null));
        AppHost.settle(200);
        assertEquals(Arrays.asList("油烟机清洗(中式油烟机) ×1", "￥120.00"), AppHost.texts(group.mLvMyGroup));
        // Another item, 145, also shows a badge of 1, so the badge counts the user's whole cart
        // rather than this item.
        assertEquals("1", open("145").badgeView.getText().toString());
    }

    @Test
    public void allButTheGuaranteeWantALoginAndBookingOrdersTheChosenKind() {
        MaintainSingleActivity anonymous = open("142");
        // Without a login, each of these four controls opens LoginActivity instead of doing its
        // work.
        for (View v : Arrays.asList(anonymous.mFlSingleJoinGroup, anonymous.mLlSingleNowSubscribe,
                anonymous.mTvRightTitleButton, anonymous.mLlToBuyNowContainer)) {
            v.performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());
        }
        // The service guarantee page needs no login and opens a web page named security.
        anonymous.mRlServiceSafeguardExplain.performClick();
        assertTrue(shadowOf(anonymous).getNextStartedActivity().getStringExtra("url").endsWith("get_html.php?name=security"));

        host.login("13800000000");
        MaintainSingleActivity single = open("142");
        // The buy-now container is clicked only after the member tip has shown. Its intent carries
        // the buy_maintain_single channel and the item id 142.
        assertTrue(AppHost.waitFor(() -> tipShown(single.mTvBuyMemberTip)));
        single.mLlToBuyNowContainer.performClick();
        Intent recharge = shadowOf(single).getNextStartedActivity();
        assertEquals("buy_maintain_single", recharge.getStringExtra("buy_channel"));
        assertEquals("142", recharge.getStringExtra("orderId"));
        single.mLlSingleNowSubscribe.performClick();
        Intent confirm = shadowOf(single).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("buy_now", confirm.getStringExtra("type"));
        // The default kind 1421 is sent with num as the string "1" and an empty gps list.
        assertEquals("[{\"goods_id\":\"1421\",\"num\":\"1\",\"gps\":[]}]", confirm.getStringExtra("items"));
    }

    @Test
    public void joinAndBookDoNothingWhileTheItemIsNotLoaded() {
        host.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Id 999 is unknown, so the screen reports 服务不存在 and stays unloaded.
        PushRouter.getInstance().routeByType(main, "保养", "1", "maintenance", "", "", "999", 0, false);
        MaintainSingleActivity single = (MaintainSingleActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> "服务不存在".equals(ShadowToast.getTextOfLatestToast())));
        single.mFlSingleJoinGroup.performClick();
        single.mLlSingleNowSubscribe.performClick();
        AppHost.settle(500);
        assertNull(shadowOf(single).getNextStartedActivity());
        assertTrue(BackendServer.list(host.server.user("13800000000"), "cart").isEmpty());
    }

    @Test
    public void joiningAfterTheSessionEndedCountsNothingAndSaysWhy() {
        host.login("13800000000");
        MaintainSingleActivity single = open("142");
        host.server.users.clear(); // signed out elsewhere: the server no longer knows the token
        single.mFlSingleJoinGroup.performClick();
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        // The refused join leaves selectedCount at zero.
        assertEquals(0, single.selectedCount);
    }
}
