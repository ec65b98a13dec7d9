/*
 * Robolectric tests of BuyMemberCardActivity, run against the local BackendServer managed by
 * AppHost. Each test logs a user in, opens the card page for a level id and lets its requests
 * answer. It then presses the payment buttons and checks the shown amount, the toasts, whether the
 * page finishes and which screen follows.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyMemberCardActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** The card page as RechargeActivity opens it for a picked level. */
    private BuyMemberCardActivity open(String id) {
        // The server must already know this mobile, because login reads the user, with its access
        // token, from the server.
        host.login("13800000006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyMemberCardActivity.class)
                .putExtra("id", id).putExtra("buy_channel", "buy_normal").putExtra("orderId", (String) null);
        BuyMemberCardActivity card = (BuyMemberCardActivity) AppHost.start(intent);
        // 500 ms of the app's clock gives the page's level lookup time to answer before the fields
        // are checked.
        AppHost.settle(500);
        return card;
    }

    @Test
    public void showsTheLevelAndPaysByWechatOrAlipay() {
        // Cleared first, so the wait below sees only the WeChat request this test sends.
        WXAPIFactory.sentReqs.clear();
        BuyMemberCardActivity card = open("2");
        assertEquals("1000", card.mTvRechargeAmount.getText().toString());
        assertEquals("充值1000元即成为金卡会员", card.mIvTip.getText().toString());

        card.mBtnPay.performClick();
        assertTrue(AppHost.waitFor(() -> !WXAPIFactory.sentReqs.isEmpty()));
        // The WeChat order is for the same 1000 that the page showed for level 2.
        assertEquals(1000, card.wxPayData.getTotal_fee());

        // Switches the payment method to Alipay. Without answerNextPaid, Alipay's answer is a
        // failure, so the page shows a toast and stays open.
        card.mLlZhifubaoContainer.performClick();
        card.mBtnPay.performClick();
        assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(card.isFinishing());
    }

    @Test
    public void alipayAnsweringPaidGoesOnToTheResult() {
        BuyMemberCardActivity card = open("2");
        card.mLlZhifubaoContainer.performClick();
        PayTask.answerNextPaid(); // a test's own call: Alipay answers paid
        card.mBtnPay.performClick();
        // A paid answer closes the card page and starts PayResultActivity, which follow then
        // opens.
        assertTrue(AppHost.waitFor(card::isFinishing));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PayResultActivity result = (PayResultActivity) AppHost.follow();
        assertEquals("充值成功!", result.mTvPayPrice.getText().toString());
    }

    @Test
    public void anUnknownLevelCannotBePaid() {
        // The server has no level 9, so the page reports this when it opens and later refuses to
        // pay.
        BuyMemberCardActivity card = open("9");
        assertEquals("会员卡不存在", ShadowToast.getTextOfLatestToast());
        card.mBtnPay.performClick();
        assertEquals("信息有误，请返回重新选择需要购买的会员卡", ShadowToast.getTextOfLatestToast());
    }
}
