/*
 * Robolectric tests of the wallet recharge screen, which after login loads three recharge options
 * from the backend into a grid. The tests check that paying needs a chosen option and that WeChat
 * gets a prepay request with the chosen option's fee. They also check that Alipay answers unpaid
 * without crediting the wallet, and that paying is still blocked when the options request is
 * refused.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.service.BackendServer;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeAccountActivityTest {
    @Rule
    public AppHost host = new AppHost();

    private RechargeAccountActivity open() {
        host.login("13800000004");
        RechargeAccountActivity recharge = Robolectric.buildActivity(RechargeAccountActivity.class).setup().get();
        // Three grid children means the options request has answered; the tests pick options by
        // their index in this grid.
        AppHost.waitFor(() -> recharge.mGridRechangeType.getChildCount() == 3);
        return recharge;
    }

    @Test
    public void anOptionMustBeChosenAndWechatGetsItsPrepay() {
        WXAPIFactory.sentReqs.clear();
        RechargeAccountActivity recharge = open();
        assertEquals("13800000004", recharge.mTvUserAccount.getText().toString());
        recharge.mBtnPay.performClick();
        assertEquals("请选择充值类型", ShadowToast.getTextOfLatestToast());

        // performItemClick takes the view, position and id; position 1 is the option whose
        // total_fee is expected to be 300.
        recharge.mGridRechangeType.performItemClick(recharge.mGridRechangeType.getChildAt(1), 1, 1);
        recharge.mBtnPay.performClick();
        assertTrue(AppHost.waitFor(() -> !WXAPIFactory.sentReqs.isEmpty()));
        assertEquals(300, recharge.rechargeOrder.getTotal_fee());
        assertTrue(((PayReq) WXAPIFactory.sentReqs.get(0)).prepayId.startsWith("wx"));
    }

    @Test
    public void alipayAnswersUnpaid() {
        RechargeAccountActivity recharge = open();
        recharge.mGridRechangeType.performItemClick(recharge.mGridRechangeType.getChildAt(0), 0, 0);
        recharge.mLlZhifubaoContainer.performClick();
        recharge.mBtnPay.performClick();
        assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(recharge.isFinishing());
        // The failed Alipay payment leaves the user's server-side wallet at 0.
        assertEquals(0, host.server.user("13800000004").get("wallet"));
    }

    @Test
    public void payingWhenTheOptionsFailedToLoadAsksForAnOption() {
        // The handler throws Refused with code 5001 and its message, so the options request fails
        // and the screen shows that message as a toast.
        host.server.on("/api/v2/recharge/get_recharges.php", call -> {
            throw new BackendServer.Refused(5001, "充值暂不可用");
        });
        host.login("13800000004");
        RechargeAccountActivity recharge = Robolectric.buildActivity(RechargeAccountActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> "充值暂不可用".equals(ShadowToast.getTextOfLatestToast())));
        recharge.mBtnPay.performClick();
        // With no options loaded nothing can be chosen, so paying gives the same choose-an-option
        // toast and the screen stays open.
        assertEquals("请选择充值类型", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
    }
}
