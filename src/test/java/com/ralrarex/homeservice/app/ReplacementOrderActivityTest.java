/*
 * Buys new goods as a trade-in, end to end. A recovery quote for an old air conditioner goes into
 * the cart, and a user is logged in with a saved address and a trade-in coupon. A new air
 * conditioner is then added from the goods list. The order screen prices the new goods against the
 * old quote, then takes off the coupon, and payment is started with Alipay and cancelled. The
 * steps must run in this order, because the static carts and the host's server keep their state
 * from one step to the next.
 */
package com.ralrarex.homeservice.app;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CouponInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReplacementOrderActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void newGoodsArePricedAgainstTheOldOnesAndPaidWithACouponAsANewOrder() {
        // This fills the cart with the old appliance's quote; the new goods are priced against it
        // below.
        RecoveryActivityTest.chosen(5, "1.5匹", "七成新").findViewById(R.id.btn_complete).performClick();  // old: ￥320
        Map<String, Object> user = host.login("13800138000");
        Screens.address(user, 7);
        // sid "5" matches the service id the order screen passes to the coupon screen. end_day is
        // a timestamp in seconds, one hour after now.
        Map<String, Object> coupon = map("id", 55, "price", 100, "sid", "5", "sid_desc", "以旧换新券", "desc", "",
                "end_day", System.currentTimeMillis() / 1000 + 3600, "code", "", "used", false);
        // The same map object lives in the server's coupon list, so the used flag checked at the
        // end is the one the server changed.
        list(user, "coupons").add(coupon);

        // open, not start, so the recovery cart filled above is kept; start would clear both
        // carts.
        StoreGoodsActivity goods = Screens.open(StoreGoodsActivity.class, "BUNDLE_KEY_GOODS_TYPE", 11);
        assertTrue(AppHost.waitFor(() -> goods.goodsList != null));
        ListView list = (ListView) goods.findViewById(R.id.lv_goods);
        goods.goodsAdapter.getView(1, null, list).findViewById(R.id.btn_add).performClick();  // 美的空调 ￥2399
        goods.findViewById(R.id.btn_complete).performClick();

        ReplacementOrderActivity order = Screens.next(ReplacementOrderActivity.class);
        // ￥2399 for the new air conditioner minus ￥320 for the old one gives ￥2079.
        assertTrue(AppHost.waitFor(() -> "￥2079".equals(order.moneyText.getText().toString())));
        assertTrue(AppHost.waitFor(() -> "以旧换新保障".equals(order.insureTitleText.getText().toString())));

        order.findViewById(R.id.rl_coupon).performClick();
        Intent choose = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(CouponActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(5, choose.getIntExtra("BUNDLE_KEY_SID", -1));
        // The coupon map is turned into the bean the coupon screen would return, by a round trip
        // through JSON.
        CouponInfoBean.DataEntity chosen = new Gson().fromJson(new Gson().toJson(coupon), CouponInfoBean.DataEntity.class);
        shadowOf(order).receiveResult(choose, 100, new Intent().putExtra("BundleInputKey_SelectedCoupon", chosen));
        // ￥2079 minus the ￥100 coupon gives ￥1979.
        assertTrue(AppHost.waitFor(() -> "￥1979".equals(order.moneyText.getText().toString())));

        // Waits for the saved address to load before paying.
        assertTrue(AppHost.waitFor(() -> order.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE));
        order.payButton.performClick();
        PayTypeActivity pay = Screens.next(PayTypeActivity.class);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_later).getVisibility());  // no pay after service
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // The payment ends with the cancel toast, so the order is expected to stay unpaid while
        // still being stored.
        assertTrue(AppHost.waitFor(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast())));

        // The first order the server recorded is the one this payment made.
        Map<String, Object> made = host.server.orders.get(0);
        assertEquals(5, made.get("sid"));
        assertEquals(1979, made.get("total_price"));
        assertEquals(false, made.get("paid"));
        assertEquals(true, coupon.get("used"));
    }
}
