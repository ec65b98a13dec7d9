/*
 * Checks the wallet screen of a logged-in user whose server-side wallet holds 260. Once loaded,
 * the screen shows the balance and the tip text and keeps the year-card row hidden, and the
 * recharge and coupon rows each start their own screen.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void showsTheBalanceAndTipsAndOpensRechargeAndCoupons() {
        // The wallet value goes into the user map that login returns, so it is in place before the
        // activity is built and loads it.
        host.login("13800000003").put("wallet", 260);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The tip text's wait is asserted. The balance wait's result is not, since the equality
        // right after checks the value.
        assertTrue(AppHost.waitFor(() -> wallet.mTvTipDetail.getText().length() > 0));
        AppHost.waitFor(() -> wallet.mTvMyMoney.getText().length() > 0);
        assertEquals("260", wallet.mTvMyMoney.getText().toString());
        assertTrue(wallet.mTvTipDetail.getText().toString().startsWith("1. 充值金额存入钱包"));
        assertEquals(View.GONE, wallet.mLlYearCard.getVisibility());

        wallet.mLlRecharge.performClick();
        assertEquals(RechargeAccountActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.mLlMyCoupon.performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
