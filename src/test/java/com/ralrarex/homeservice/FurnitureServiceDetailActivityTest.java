/*
 * Checks the household service detail screen, opened through PushRouter's household route with a
 * service id, for member pricing tips and booking. open() routes from a fresh MainActivity,
 * follows the started activity, and waits until goodsList is loaded. Membership comes from the
 * backend user's is_vip field, read on each open, so a second open after that field changes shows
 * the member state. Booking requires login first; then service 144 goes straight to
 * ConfirmOrderActivity, and service 143 goes to SelectServiceItemActivity to choose a variant.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FurnitureServiceDetailActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** The detail of a household service as the home tab's household tile routes it, loaded. */
    static FurnitureServiceDetailActivity open(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushRouter.getInstance().routeByType(main, "家政服务", "1", "household", "", "", id, 0, false);
        FurnitureServiceDetailActivity detail = (FurnitureServiceDetailActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> detail.goodsList != null));
        AppHost.settle(200);
        return detail;
    }

    @Test
    public void aNonMemberSeesTheMemberTipAndBuysMembershipForTheService() {
        host.login("13800000000");
        FurnitureServiceDetailActivity detail = open("143");
        // tipShown is shared from MaintainSingleActivityTest; the tip appears only after the
        // membership check returns.
        assertTrue(AppHost.waitFor(() -> MaintainSingleActivityTest.tipShown(detail.mTvBuyMemberTip)));
        assertEquals("家政保洁", detail.mTvActivityTitle.getText().toString());
        assertEquals("￥5", detail.mTvAcarusKillAllPrice.getText().toString());
        assertEquals(View.VISIBLE, detail.mTvServiceQi.getVisibility());
        // For a non-member, buy-now opens recharge with channel buy_furniture and passes the
        // service id under orderId.
        detail.mLlToBuyNowContainer.performClick();
        Intent recharge = shadowOf(detail).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("buy_furniture", recharge.getStringExtra("buy_channel"));
        assertEquals("143", recharge.getStringExtra("orderId"));
        detail.mRlServiceSafeguardExplain.performClick();
        // The safeguard row opens a web page whose url asks for the security document.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("get_html.php?name=security"));

        host.server.user("13800000000").put("is_vip", 1);
        FurnitureServiceDetailActivity member = open("143");
        assertTrue(AppHost.waitFor(() -> member.mLlBuyMemberTipContainer.getVisibility() == View.GONE));
    }

    @Test
    public void bookingAsksForLoginThenChoosesAmongVariantsOrOrdersTheOnlyOne() {
        FurnitureServiceDetailActivity detail = open("144");
        // Before login, both the subscribe and the buy buttons open LoginActivity instead of
        // booking.
        for (View v : new View[] {detail.mLlAcarusKillNowSubscribe, detail.mLlToBuyNowContainer}) {
            v.performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }

        host.login("13800000000");
        detail.mLlAcarusKillNowSubscribe.performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("household", confirm.getStringExtra("type"));
        assertEquals("144", confirm.getStringExtra("id"));
        // The items JSON holds the only variant with quantity 1 and an empty gps list.
        assertEquals("[{\"goods_id\":\"1441\",\"num\":\"1\",\"gps\":[]}]", confirm.getStringExtra("items"));

        // Service 143 offers more than one variant, so subscribing opens the chooser instead of
        // confirming.
        detail = open("143");
        detail.mLlAcarusKillNowSubscribe.performClick();
        Intent choose = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectServiceItemActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("143", choose.getStringExtra("id"));
    }
}
