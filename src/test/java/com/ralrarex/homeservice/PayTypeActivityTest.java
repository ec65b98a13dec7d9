/*
 * Robolectric tests of the order payment screen. Each test logs a user in with a chosen wallet
 * balance, creates a 200-yuan order with a 180 member price, and opens the pay screen on it. From
 * there the tests drive the wallet, Alipay, WeChat, timeout, back-key, cancelled-order and
 * year-card paths. The order field is filled by payIntent and read back by the assertions to see
 * whether the server marked it paid. WeChat requests are seen through the static sentReqs list, so
 * the tests that read it clear it first.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ralrarex.homeservice.dialog.ConfirmDialog;
import com.ralrarex.tohome.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTypeActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Server-side map of the order under test, set by payIntent; assertions read its paid flag
     * directly instead of going through the screen.
     */
    private Map<String, Object> order;

    /** A user with a wallet balance, an order of 200 yuan (180 for members) as the booking screens make it, and its pay screen. */
    private PayTypeActivity open(int wallet) {
        // Waits until the screen shows the order's price of 200 loaded from the server, so the
        // clicks that follow act on a loaded order. The wait's own result is not asserted here.
        PayTypeActivity pay = (PayTypeActivity) AppHost.start(payIntent(wallet));
        AppHost.waitFor(() -> pay.price == 200);
        return pay;
    }

    private Intent payIntent(int wallet) {
        OrderDetailsActivity.setExpAlipayPending(false);  // as a new start of the app has it
        Map<String, Object> user = host.login("13800000001");
        user.put("wallet", wallet);
        // One item line priced 200, a total of 200 and a member price of 180; the 180 is what the
        // wallet is charged.
        order = host.server.newOrder(user, 2, "家电维修",
                Arrays.asList(map("htype_name", "空调", "desc", "不制冷", "num", 1, "price", 200)), 200, 180);
        return new Intent(RuntimeEnvironment.getApplication(), PayTypeActivity.class)
                .putExtra("order_id", (String) order.get("order_id")).putExtra("type", "buy_now");
    }

    @Test
    public void walletWithEnoughBalancePaysTheOrder() {
        // A balance of 500 covers the 180 due, so the wallet pays: 500 - 180 leaves 320, which the
        // next assertions check on the server.
        PayTypeActivity pay = open(500);
        pay.mTvPay.performClick();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(order.get("paid"))));
        assertEquals(320, host.server.user("13800000001").get("wallet"));

        AppHost.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The result screen fills its tip text after it starts, so the test waits for non-empty
        // text before comparing the two lines.
        PayResultActivity result = (PayResultActivity) AppHost.follow();
        AppHost.waitFor(() -> result.mTvTipContent.getText().length() > 0);
        assertEquals("您已成功支付180元!", result.mTvPayPrice.getText().toString());
        assertEquals("我们将尽快为您安排师傅上门，请保持电话畅通", result.mTvTipContent.getText().toString());
    }

    @Test
    public void walletWithTooLittleOffersARecharge() {
        // A balance of 100 is below the 180 due, so instead of paying the screen shows a confirm
        // dialog, and neither the order nor the balance changes.
        PayTypeActivity pay = open(100);
        pay.mTvPay.performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof ConfirmDialog));
        assertFalse((Boolean) order.get("paid"));
        assertEquals(100, host.server.user("13800000001").get("wallet"));

        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming leads to the recharge screen and passes this order's id along with it.
        Intent recharge = shadowOf(pay).getNextStartedActivity();
        assertEquals(RechargeAccountActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(order.get("order_id"), recharge.getStringExtra("order_id"));
    }

    @Test
    public void theWalletRowWithoutEnoughBalanceSendsToRecharge() {
        // With a balance of 180, exactly the member price, the test still expects the wallet row
        // to open the recharge screen.
        PayTypeActivity pay = open(180);
        pay.mLlMemberCardPay.performClick();
        assertEquals(RechargeAccountActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayAnswersUnpaidAndTheUserStays() {
        // A balance of 0 rules out the wallet; clicking the Alipay row switches the channel before
        // the pay button is pressed.
        PayTypeActivity pay = open(0);
        pay.mLlAlipay.performClick();
        pay.mTvPay.performClick();
        // The Alipay path is expected to show a failure toast, start no screen, keep the pay
        // screen open and leave the order unpaid.
        assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse((Boolean) order.get("paid"));
    }

    @Test
    public void wechatIsSentThePrepayAndNothingComesBack() {
        WXAPIFactory.sentReqs.clear();
        PayTypeActivity pay = open(0);
        // No channel row is clicked, so this checks that with a balance of 0 the pay button sends
        // a WeChat pay request whose prepay id starts with "wx".
        pay.mTvPay.performClick();
        assertTrue(AppHost.waitFor(() -> !WXAPIFactory.sentReqs.isEmpty()));
        assertTrue(((PayReq) WXAPIFactory.sentReqs.get(0)).prepayId.startsWith("wx"));
        // Waiting 500 ms shows that without a WeChat answer no result screen appears later and the
        // order stays unpaid.
        AppHost.settle(500);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse((Boolean) order.get("paid"));
    }

    @Test
    public void wechatAnsweringPaidOpensTheResultWhenThePayScreenIsBack() {
        WXAPIFactory.sentReqs.clear();
        // Built through a controller instead of AppHost.start so the test can pause and resume the
        // screen, the way switching to WeChat and back does.
        ActivityController<PayTypeActivity> controller = Robolectric.buildActivity(PayTypeActivity.class, payIntent(0)).setup();
        PayTypeActivity pay = controller.get();
        assertTrue(AppHost.waitFor(() -> pay.price == 200));
        pay.mTvPay.performClick();
        assertTrue(AppHost.waitFor(() -> !WXAPIFactory.sentReqs.isEmpty()));
        controller.pause(); // WeChat in front
        WXAPIFactory.answer(pay, new PayResp()); // a test's own call: WeChat answers paid
        // The answer is first handled by WXPayEntryActivity; the pay screen does nothing further
        // until it resumes.
        assertTrue(AppHost.follow() instanceof WXPayEntryActivity);

        // Only after resume is the result screen started, carrying this order's id, and the static
        // payReturnPending flag is expected to be cleared by then.
        controller.resume();
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(order.get("order_id"), result.getStringExtra("order_id"));
        assertFalse(PayTypeActivity.payReturnPending);
    }

    @Test
    public void whenTheTimeRunsOutPaymentStops() {
        PayTypeActivity pay = open(0);
        assertTrue(pay.mTvPayTip.getText().toString().startsWith("支付剩余时间 "));
        // Idling the main looper for 31 minutes runs the screen's countdown past its end. After
        // that the tip shows the cancelled text and the pay button is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("由于您未在规定时间内支付，此订单已取消 ", pay.mTvPayTip.getText().toString());
        assertFalse(pay.mTvPay.isEnabled());
    }

    @Test
    public void leavingAsksFirstThenShowsTheOrder() {
        PayTypeActivity pay = open(0);
        // Both key phases are dispatched, as a real press sends them, so the back handling is
        // reached whichever phase it reacts to.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The first back press only asks: the screen stays open and a confirm dialog is showing.
        assertFalse(pay.isFinishing());
        assertTrue(AppHost.dialog() instanceof ConfirmDialog);
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        // settle lets the confirm's work finish before checking that the screen finished and
        // opened order details tagged from_pay_result.
        AppHost.settle(100);
        assertTrue(pay.isFinishing());
        Intent details = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("from_pay_result", details.getStringExtra("from"));
    }

    @Test
    public void anOrderThatCanNoLongerBePaidDisablesPaying() {
        Map<String, Object> user = host.login("13800000001");
        // An empty item list is enough here, because the order is marked cancelled before the
        // screen loads it.
        order = host.server.newOrder(user, 2, "家电维修", Arrays.<Map<String, Object>>asList(), 200, 180);
        order.put("cancelled", true);
        PayTypeActivity pay = (PayTypeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                PayTypeActivity.class).putExtra("order_id", (String) order.get("order_id")).putExtra("type", "buy_now"));
        // Loading a cancelled order is expected to show a toast and disable the pay button.
        assertTrue(AppHost.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.mTvPay.isEnabled());
    }

    @Test
    public void aYearCardIsPaidThroughTheYearCardEndpoints() {
        WXAPIFactory.sentReqs.clear();
        host.login("13800000001");
        // The year-card flow passes its own order id "2" and the price as the String "499", unlike
        // the int price used for buy_now, and the screen shows that string unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeActivity.class)
                .putExtra("order_id", "2").putExtra("type", "yearcard").putExtra("pay_type", 1).putExtra("price", "499");
        PayTypeActivity pay = (PayTypeActivity) AppHost.start(intent);
        assertEquals("499", pay.mTvWaitPrice.getText().toString());
        pay.mTvPay.performClick();
        assertTrue(AppHost.waitFor(() -> !WXAPIFactory.sentReqs.isEmpty()));
        // Only the last recorded server request is checked, so it must be the year-card WeChat pay
        // endpoint that led to the request in sentReqs.
        assertTrue(host.server.requests.get(host.server.requests.size() - 1).startsWith("/api/v2/yearcard/wechat/pay.php"));
    }
}
