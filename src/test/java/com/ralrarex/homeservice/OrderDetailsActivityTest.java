/*
 * Tests the order details screen against the test backend. open(flags) creates an order for one
 * user, adds an address and a contact, sets the flags, adds a master's name and phone when the
 * order is paid, then starts the screen with the order id and waits for its data. The order field
 * keeps the server's record, so a test can change the order's state halfway through and then read
 * back what cancelling or paying wrote into it.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrarex.homeservice.dialog.ShareDialog;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Set by open(); the later steps of a test read and change it through this field.
     */
    private Map<String, Object> order;

    /** The details of a new order of the logged-in user, in the state the flags give, as the order list opens them. */
    private OrderDetailsActivity open(String... flags) {
        order = host.server.newOrder(host.login("13800000008"), 2, "家电维修",
                Arrays.asList(map("htype_name", "空调", "desc", "不制冷", "num", 1, "price", 200)), 200, 180);
        order.put("address", "深圳市福田区深南大道1号");
        order.put("contactor", "张先生");
        for (String flag : flags) {
            order.put(flag, true);
        }
        // The null check lets this work whether or not a new order already carries a paid key.
        if (order.get("paid") != null && (Boolean) order.get("paid")) {
            order.put("master_realname", "李师傅");
            order.put("master_mobile", "13912345678");
        }
        OrderDetailsActivity details = (OrderDetailsActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("order_id", (String) order.get("order_id")));
        // Not asserted here; each test checks the loaded fields itself.
        AppHost.waitFor(() -> details.orderData != null);
        return details;
    }

    @Test
    public void showsAnUnpaidOrderAndPaysIt() {
        OrderDetailsActivity details = open();
        assertEquals(order.get("order_sn"), details.mTvOrderNum.getText().toString());
        assertEquals("待支付", details.mTvOrderStatue.getText().toString());
        assertEquals("深圳市福田区深南大道1号", details.mTvOrderAddr.getText().toString());
        // The amount shown is 200, the first of the two amounts given to newOrder, not 180.
        assertEquals("实付款:￥200", details.mTvTotalPrice.getText().toString());
        assertTrue(AppHost.texts(details.mLlGoodsDetails).contains("空调(不制冷)"));
        // The rate button stays hidden while the order is unpaid.
        assertEquals(View.GONE, details.mTvCommentOrder.getVisibility());

        details.mTvPayOrder.performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("buy_now", pay.getStringExtra("type"));
    }

    @Test
    public void cancelsWithAReasonPickedOnTheWheel() {
        OrderDetailsActivity details = open();
        details.mTvCancelOrder.performClick();
        assertTrue(AppHost.waitFor(() -> details.mLlCancelResonContainer.getVisibility() == View.VISIBLE));
        // Scrolls the reason wheel by 40 dp, and the release lets it settle. The test expects the
        // second entry, which reasonTitle records as "2" and which the server later stores as
        // 预约时间不合适.
        details.mWvCancelResonSelector.scrollTo(0, DisplayUtils.dipToPx(40));
        long now = SystemClock.uptimeMillis();
        details.mWvCancelResonSelector.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.settle(300);
        assertEquals("2", details.reasonTitle);

        details.mTvCancelResonComplete.performClick();
        // Cancelling needs a second confirmation in a dialog.
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> "已取消".equals(details.mTvOrderStatue.getText().toString())));
        assertEquals(true, order.get("cancelled"));
        assertEquals("预约时间不合适", order.get("cancel_reason"));
        assertEquals(View.GONE, details.mTvCancelOrder.getVisibility());
    }

    @Test
    public void anOrderPaidMeanwhileIsNotCancelled() {
        OrderDetailsActivity details = open();
        // Marks the order paid on the server after the screen has loaded, so the cancel is refused
        // with a toast and cancelled stays false.
        order.put("paid", true);
        details.mTvCancelOrder.performClick();
        assertTrue(AppHost.waitFor(() -> "订单已支付，不能取消".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse((Boolean) order.get("cancelled"));
    }

    @Test
    public void aPaidOrderCallsItsMasterAndShares() {
        OrderDetailsActivity details = open("paid");
        assertEquals("待服务", details.mTvOrderStatue.getText().toString());
        details.mLlMasterInfo.performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // Tapping the master's block dials the master's mobile with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());

        long now = SystemClock.uptimeMillis();
        // The share icon is driven with raw down and up touch events rather than performClick, and
        // it opens a ShareDialog.
        details.mIvShare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        details.mIvShare.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void anExtraPriceTheMasterAddedIsOfferedAndPaidFromTheWallet() {
        // A paid order hides the pay button until the master adds an extra price. Paying that 60
        // from a wallet of 100 leaves 40, and the result screen reports 60 paid and 60 points.
        assertEquals(View.GONE, open("paid").mTvPayOrder.getVisibility());
        order.put("exp_price", 60);  // the master's side adds an extra price
        host.server.user("13800000008").put("wallet", 100);
        OrderDetailsActivity details = (OrderDetailsActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("order_id", (String) order.get("order_id")));
        assertTrue(AppHost.waitFor(() -> details.orderData != null));
        assertEquals(View.VISIBLE, details.mTvPayOrder.getVisibility());

        details.mTvPayOrder.performClick();
        PayTypeActivity pay = (PayTypeActivity) AppHost.start(shadowOf(details).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> "60".equals(pay.mTvWaitPrice.getText().toString())));
        pay.mTvPay.performClick();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(order.get("exp_paid"))));
        assertEquals(40, host.server.user("13800000008").get("wallet"));
        AppHost.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayResultActivity result = (PayResultActivity) AppHost.follow();
        assertEquals("您已成功支付60元!", result.mTvPayPrice.getText().toString());
        assertTrue(AppHost.waitFor(() -> "本次消费获得60积分".equals(result.mTvScore.getText().toString())));
        // The pending flag is static on OrderDetailsActivity, so it is cleared here to keep the
        // next test from seeing this test's payment.
        OrderDetailsActivity.setExpAlipayPending(false);  // as a new start of the app has it
    }

    @Test
    public void aFinishedOrderIsRatedOrOrderedAgain() {
        OrderDetailsActivity details = open("paid", "finished");
        assertEquals("待评价", details.mTvOrderStatue.getText().toString());
        details.mTvCommentOrder.performClick();
        assertEquals(OrderCommentActivity.class.getName(),
                shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
        details.mTvAgainBuyOrder.performClick();
        assertEquals(RepairActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherOrderOpenedWhileTheDetailsAreOnTopIsShown() {
        // The screen is rebuilt through a controller, so that newIntent can deliver the second
        // order to the same instance.
        ActivityController<OrderDetailsActivity> controller = Robolectric.buildActivity(OrderDetailsActivity.class, open().getIntent()).setup();
        OrderDetailsActivity details = controller.get();
        Map<String, Object> other = host.server.newOrder(host.server.user("13800000008"), 2, "家电维修",
                Arrays.asList(map("htype_name", "冰箱", "desc", "不制冷", "num", 1, "price", 150)), 150, 150);
        OrderDetailsActivity.startOrderDetails(details, (String) other.get("order_id"));
        controller.newIntent(shadowOf(details).getNextStartedActivity()); // single top: the shown details get it
        // The shown screen switches to the other order's number and to its 冰箱 item.
        assertTrue(AppHost.waitFor(() -> other.get("order_sn").equals(details.mTvOrderNum.getText().toString())));
        assertEquals(Arrays.asList("冰箱(不制冷)"), AppHost.texts(details.mLlGoodsDetails).subList(0, 1));
    }
}
