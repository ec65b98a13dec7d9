/*
 * Robolectric tests of the confirm order screen, run against the backend server that AppHost
 * launches for each test. Each test logs a user in and reaches a priced screen through a goods
 * page or the group screen. It checks the rows, discounts and totals shown, then drives coupons,
 * quantity buttons, submitting or leaving. The server's own records (user maps, cart lists,
 * orders, the request log) are read and changed directly to set up and verify each case.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.service.BackendServer;
import com.example.service.MineEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** The confirm order screen of a screen's booking intent, priced. */
    static ConfirmOrderActivity start(Intent intent) {
        // AppHost.start runs the activity up to resumed. The background turning visible is taken
        // as the first price answer being shown, and the 200 ms settle lets the requests it
        // started answer too.
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) AppHost.start(intent);
        assertTrue(AppHost.waitFor(() -> confirm.mLlBg.getVisibility() == View.VISIBLE));
        AppHost.settle(200);
        return confirm;
    }

    /** The confirm order screen of 欧式油烟机 booked now from its page. */
    private static ConfirmOrderActivity bookNow() {
        // Opens goods 142 on its page. Booking now makes the page start the confirm screen, and
        // that intent is taken from the page and started here.
        MaintainSingleActivity single = MaintainSingleActivityTest.open("142");
        single.mLlSingleNowSubscribe.performClick();
        return start(shadowOf(single).getNextStartedActivity());
    }

    @Test
    public void theCombinationIsPricedAtTheDefaultAddressAndBookedForPayment() {
        FurnitureRepairOrderActivityTest.loginWithAddress(host);
        // The cart is edited on the server before the group screen loads it: two of goods 1451 and
        // one of 1421.
        List<Map<String, Object>> cart = BackendServer.list(host.server.user("13800000000"), "cart");
        cart.add(map("goods_id", "1451", "num", 2, "gps", new ArrayList<>()));
        cart.add(map("goods_id", "1421", "num", 1, "gps", new ArrayList<>()));
        MaintainSingleActivity single = MaintainSingleActivityTest.open("145");
        single.mTvRightTitleButton.performClick();
        // The title button starts the group screen for a result, so its intent is started by hand.
        MyGroupActivity group = (MyGroupActivity) AppHost.start(FurnitureRepairOrderActivityTest.startedForResult(single).intent);
        assertTrue(AppHost.waitFor(() -> group.adapter != null));
        group.mTvNowSubscribe.performClick();
        ConfirmOrderActivity confirm = start(shadowOf(group).getNextStartedActivity());

        // The rows read 80 × 2 = 160 and 150 × 1 = 150. The total is 310, and the 20 combination
        // discount leaves 290 to pay.
        assertEquals(Arrays.asList("空调清洗(单价80)  ×2", "挂机", "￥160", "油烟机清洗(单价150)  ×1", "欧式油烟机", "￥150"),
                AppHost.texts(confirm.mLlServiceItem));
        assertEquals(Arrays.asList("组合优惠:-￥20"), AppHost.texts(confirm.mLlAllFavorable));
        assertEquals("合计:￥310", confirm.mTvAllPrice.getText().toString());
        assertEquals("￥290", confirm.mTvWaitPrice.getText().toString());
        // Picking a time needs a known address, as the next test's toast shows, so the address
        // check is awaited first.
        assertTrue(AppHost.waitFor(() -> confirm.addressInServiceArea));
        assertEquals("深南大道1号101室", confirm.mTvContactAddress.getText().toString());

        FurnitureRepairOrderActivityTest.pickTime(confirm, confirm.mRlTime);
        assertEquals(confirm.selectedDayTime.getDate() + "  上午(09:00-12:00)", confirm.mTvTime.getText().toString());
        AppHost.settle(300);
        confirm.mTvNext.performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        // The stored order carries the discounted price, the first row's unit price and the chosen
        // day, and submitting emptied the cart.
        Map<String, Object> order = host.server.orders.get(0);
        assertEquals(290, order.get("total_price"));
        assertEquals("家电保养", order.get("sid_name"));
        assertEquals(map("htype_name", "空调清洗", "desc", "挂机", "num", 2, "price", 80), ((List<?>) order.get("goods_list")).get(0));
        assertEquals(confirm.selectedDayTime.getDate(), order.get("book_day"));
        assertTrue(cart.isEmpty());
        // The payment screen is started with the new order's id.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("order_id"), pay.getStringExtra("order_id"));
    }

    @Test
    public void aMemberPaysTheMemberPriceLessTheChosenCouponForTheQuantity() {
        Map<String, Object> user = host.login("13800000000");
        // Setting is_vip on the server's user map makes the screen show the member price row.
        user.put("is_vip", 1);
        Map<String, Object> coupon = MineEndpoints.giveCoupon(host.server, user, MineEndpoints.CODES.get("JDBY20"));
        ConfirmOrderActivity confirm = bookNow();
        assertEquals(View.VISIBLE, confirm.mRlVipPrice.getVisibility());
        assertEquals("￥130", confirm.mTvWaitPrice.getText().toString());
        assertEquals("(1张可用)", confirm.mTvUseCouponCount.getText().toString());

        confirm.mRlSelectCoupon.performClick();
        CouponActivity coupons = (CouponActivity) AppHost.start(FurnitureRepairOrderActivityTest.startedForResult(confirm).intent);
        assertTrue(AppHost.waitFor(() -> coupons.couponAdapter != null && coupons.couponAdapter.getCount() == 1));
        coupons.couponList.performItemClick(null, 0, 0);
        shadowOf(confirm).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // With the 20 coupon the 130 to pay drops to 110, and the last price request names the
        // coupon.
        assertTrue(AppHost.waitFor(() -> "￥110".equals(confirm.mTvWaitPrice.getText().toString())));
        assertEquals("使用20元优惠券", confirm.mTvUseCoupon.getText().toString());
        assertTrue(host.server.requests.get(host.server.requests.size() - 1).contains("coupon_id=" + coupon.get("id")));

        // Adding one more makes the total 2 × 150 = 300 and the amount to pay 2 × 130 − 20 = 240,
        // so the coupon stays applied.
        confirm.mLlServiceItem.getChildAt(0).findViewById(R.id.btn_add).performClick();
        assertTrue(AppHost.waitFor(() -> "￥240".equals(confirm.mTvWaitPrice.getText().toString())));
        assertEquals("合计:￥300", confirm.mTvAllPrice.getText().toString());
    }

    @Test
    public void submittingWantsAnAddressAndATimeAndLeavingAfterATimeAsksFirst() {
        host.login("13800000000");
        // Logged in without an address, both submitting and picking a time stop at the same toast.
        ConfirmOrderActivity confirm = bookNow();
        confirm.mTvNext.performClick();
        assertEquals("请先选择预约地址", ShadowToast.getTextOfLatestToast());
        confirm.mRlTime.performClick();
        assertEquals("请先选择预约地址", ShadowToast.getTextOfLatestToast());

        // loginWithAddress gives the user an address on the server, so a new screen is booked to
        // pick it up.
        FurnitureRepairOrderActivityTest.loginWithAddress(host);
        ConfirmOrderActivity withAddress = bookNow();
        assertTrue(AppHost.waitFor(() -> withAddress.addressInServiceArea));
        confirm = withAddress;
        confirm.mTvNext.performClick();
        assertEquals("请先选择预约时间", ShadowToast.getTextOfLatestToast());
        FurnitureRepairOrderActivityTest.pickTime(confirm, confirm.mRlTime);
        // Once a time is picked, leaving asks first. tv_confirm keeps the screen, tv_cancel closes
        // it, and no order is created either way.
        confirm.mIvLeftTitleButton.performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirm.isFinishing());
        confirm.mIvLeftTitleButton.performClick();
        AppHost.dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(confirm.isFinishing());
        assertTrue(host.server.orders.isEmpty());
    }

    @Test
    public void theBackKeyAfterATimeAsksFirstAndKeepsTheScreen() {
        FurnitureRepairOrderActivityTest.loginWithAddress(host);
        ConfirmOrderActivity confirm = bookNow();
        assertTrue(AppHost.waitFor(() -> confirm.addressInServiceArea));
        FurnitureRepairOrderActivityTest.pickTime(confirm, confirm.mRlTime);
        // A full down-and-up pair, as a device sends for one back press.
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView())
                .contains("确定要放弃这次预约吗？如有问题可拨打客服电话咨询哦～\n"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void theMinusButtonShowsTheQuantityItLeavesEvenWhenRepricingFails() {
        host.login("13800000000");
        ConfirmOrderActivity confirm = bookNow();
        confirm.mLlServiceItem.getChildAt(0).findViewById(R.id.btn_add).performClick();
        assertTrue(AppHost.waitFor(() -> "合计:￥300".equals(confirm.mTvAllPrice.getText().toString())));
        View row = confirm.mLlServiceItem.getChildAt(0);
        // Port 1 on loopback refuses connections, so the repricing sent after the minus tap fails.
        // The row must still show 1.
        System.setProperty("homeservice.server", "http://127.0.0.1:1");
        row.findViewById(R.id.btn_reduce).performClick();
        AppHost.settle(500);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
    }
}
