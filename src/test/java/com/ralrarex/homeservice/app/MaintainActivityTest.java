/*
 * Covers the maintenance screen and the order flow that follows it. A helper opens the screen,
 * picks the big-appliance category and waits for the price label. The first test shows that a
 * package dialog refuses fewer than two appliances, then accepts two and raises the total to ￥280.
 * The second test goes from a login prompt through the order screen, where a coupon of 20 lowers
 * 80 to 60, to paying after the service. It then reads the stored order and coupon on the test
 * backend.
 */
package com.ralrarex.homeservice.app;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CouponInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaintainActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** Starts the screen and puts the air conditioner cleaning (￥80) in the cart. */
    private MaintainActivity withAirConditionerCleaning() {
        MaintainActivity screen = Screens.start(MaintainActivity.class);
        // Categories arrive asynchronously; the click goes to the label's parent row.
        assertTrue(AppHost.waitFor(() -> Screens.find(screen, "大家电") != null));
        ((ViewGroup) Screens.find(screen, "大家电").getParent()).performClick();
        GridView grid = (GridView) screen.findViewById(R.id.gv_service_item);
        // The item view for position 0 is built straight from the adapter and passed to
        // performItemClick.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("￥80", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        return screen;
    }

    @Test
    public void aPackageNeedsItsLeastNumberOfAppliancesBeforeItGoesInTheCart() {
        MaintainActivity screen = withAirConditionerCleaning();
        ListView packages = (ListView) screen.findViewById(R.id.lv_service_package);
        packages.performItemClick(packages.getAdapter().getView(0, null, packages), 0, 0);
        Dialog dialog = AppHost.dialog();
        ViewGroup groups = (ViewGroup) dialog.findViewById(R.id.ll_props);
        Screens.find(groups.getChildAt(0), "1").performClick();  // one air conditioner
        dialog.findViewById(R.id.tv_confirm).performClick();
        // With only one appliance chosen, confirm is refused with a toast and the dialog stays
        // open.
        assertEquals("该套餐至少选择2件", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        Screens.find(groups.getChildAt(1), "1").performClick();  // and one washing machine
        dialog.findViewById(R.id.tv_confirm).performClick();
        // After the second appliance the dialog accepts the package, which adds 200 to the ￥80
        // already in the cart.
        assertEquals(2, screen.cartListView.getTotalNum());
        assertEquals("￥280", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void completingAsksForLoginThenTheOrderIsPricedWithACouponAndMadeToPayAfterTheService() {
        MaintainActivity screen = withAirConditionerCleaning();
        screen.findViewById(R.id.btn_complete).performClick();
        // A user who is not logged in is sent to LoginActivity instead of the order screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> user = host.login("13800138000");
        Screens.address(user, 7);
        // The coupon is worth 20, and its end_day is in seconds, one hour from now, so it is still
        // valid and unused.
        Map<String, Object> coupon = map("id", 66, "price", 20, "sid", "1", "end_day", System.currentTimeMillis() / 1000 + 3600,
                "used", false);
        list(user, "coupons").add(coupon);
        screen.findViewById(R.id.btn_complete).performClick();
        MaintainOrderActivity order = Screens.next(MaintainOrderActivity.class);
        Screens.pickTime(order);
        // The order screen is ready only once a time is picked; the wait covers both the price and
        // the enabled button.
        assertTrue(AppHost.waitFor(() -> "￥80".equals(order.moneyView.getText().toString()) && order.completeButton.isEnabled()));

        order.findViewById(R.id.rl_coupon).performClick();
        Intent choose = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(CouponActivity.class.getName(), choose.getComponent().getClassName());
        // The coupon map becomes a CouponInfoBean.DataEntity through a Gson round trip and is
        // returned with result code 100 under the key the order screen reads.
        shadowOf(order).receiveResult(choose, 100, new Intent().putExtra("BundleInputKey_SelectedCoupon",
                new Gson().fromJson(new Gson().toJson(coupon), CouponInfoBean.DataEntity.class)));
        // 80 minus the coupon's 20 gives ￥60.
        assertTrue(AppHost.waitFor(() -> "￥60".equals(order.moneyView.getText().toString()) && order.completeButton.isEnabled()));

        order.completeButton.performClick();
        PayTypeActivity pay = Screens.next(PayTypeActivity.class);
        pay.findViewById(R.id.ll_pay_later).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        OrderResultActivity result = Screens.next(OrderResultActivity.class);
        // This test creates a single order, so index 0 is that order.
        Map<String, Object> made = host.server.orders.get(0);
        assertEquals(made.get("order_id"), ((TextView) result.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals(1, made.get("sid"));
        assertEquals(60, made.get("total_price"));
        assertEquals("上门后付款", made.get("pay_type_desc"));
        assertEquals("空调清洗", ((List<Map<String, Object>>) made.get("goods_list")).get(0).get("htype_name"));
        // Placing the order marks the coupon used on the backend.
        assertEquals(true, coupon.get("used"));
    }
}
