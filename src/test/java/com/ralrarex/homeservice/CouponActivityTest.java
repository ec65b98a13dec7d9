/*
 * Tests the coupon list. It covers activating codes from the Mine tab, choosing a usable coupon
 * for an order, and the separate list of expired coupons. Coupons come either from activating a
 * code through the screen or from MineEndpoints.giveCoupon. The server's stored coupons and
 * request log are checked afterwards. The helpers open the list from the main screen, enter a code
 * through the two-step title button, and render adapter rows to read their texts.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.service.BackendServer;
import com.example.service.MineEndpoints;
import com.ralrarex.homeservice.bean.CouponInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Set by openCoupons and by the order test, so the activity it started can be read from its
     * shadow.
     */
    private MainActivity main;

    /** Main on the Mine tab of a logged-in user; "coupons" tapped. */
    private CouponActivity openCoupons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.ll_coupon).performClick();
        return (CouponActivity) AppHost.start(shadowOf(main).getNextStartedActivity());
    }

    private void activate(CouponActivity coupons, String code, String toast) {
        // The first tap switches the title button into entry mode, relabelling it; the second tap
        // submits the typed code.
        coupons.rightTitleButton.performClick();
        assertEquals("确定", coupons.rightTitleButton.getText().toString());
        ((android.widget.EditText) coupons.findViewById(R.id.et_coupon)).setText(code);
        coupons.rightTitleButton.performClick();
        // Activation is answered asynchronously, so this waits until the latest toast is the one
        // expected.
        assertTrue(AppHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    private List<String> texts(CouponActivity coupons, int position) {
        // Builds a fresh row view for the position instead of reading laid-out children, so rows
        // need not be on screen.
        return AppHost.texts(coupons.couponAdapter.getView(position, null, coupons.couponList));
    }

    @Test
    public void activatingAnIssuedCodeListsItsCouponOnce() {
        host.login("13500001111");
        CouponActivity coupons = openCoupons();
        // A new user has no coupons, so the empty layout shows.
        assertTrue(AppHost.waitFor(() -> coupons.emptyLayout.getVisibility() == View.VISIBLE));

        coupons.rightTitleButton.performClick();
        // Submitting with no code typed gives the input toast and sends nothing.
        coupons.rightTitleButton.performClick();
        assertEquals("请输入优惠劵码", ShadowToast.getTextOfLatestToast());
        coupons.couponLayout.performClick();
        activate(coupons, "NOSUCH", "无效的优惠券码");
        activate(coupons, "JDBY20", "激活成功");
        assertTrue(AppHost.waitFor(() -> coupons.couponAdapter.getCount() == 1));
        assertEquals(View.VISIBLE, coupons.couponList.getVisibility());
        assertTrue(texts(coupons, 0).containsAll(List.of("20", "家电保养券", "家电保养满100元可用")));

        // Activating the same code again is refused. After settling the list still holds one
        // coupon, so no duplicate was added.
        activate(coupons, "JDBY20", "该优惠券码已被激活");
        AppHost.settle(500);
        assertEquals(1, coupons.couponAdapter.getCount());
    }

    @Test
    public void anOrderListsItsUsableCouponsAndGetsTheOneChosen() {
        Map<String, Object> user = host.login("13500002222");
        // Two coupons are given, but only the JDBY20 one counts as usable here: the list shows one
        // row, and the request asked with sid=1.
        MineEndpoints.giveCoupon(host.server, user, MineEndpoints.CODES.get("JJBY15"));
        Map<String, Object> maintenance = MineEndpoints.giveCoupon(host.server, user, MineEndpoints.CODES.get("JDBY20"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 100 comes back as the result code once a coupon is picked.
        CouponActivity.startCouponForResult(main, 100, 1, "buy_now");
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        CouponActivity coupons = (CouponActivity) AppHost.start(asked.intent);

        assertTrue(AppHost.waitFor(() -> coupons.couponAdapter.getCount() == 1));
        assertTrue(host.server.requests.stream().anyMatch(r -> r.startsWith("/api/v2/user/get_user_coupons.php") && r.contains("sid=1")));
        // Picking row 0 finishes the list with the coupon in the BundleInputKey_SelectedCoupon
        // extra.
        coupons.couponList.performItemClick(null, 0, 0);
        assertEquals(100, shadowOf(coupons).getResultCode());
        CouponInfoBean.DataEntity chosen = (CouponInfoBean.DataEntity) shadowOf(coupons).getResultIntent()
                .getSerializableExtra("BundleInputKey_SelectedCoupon");
        assertEquals(maintenance.get("id"), chosen.getId());
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void expiredCouponsAreListedApart() {
        Map<String, Object> user = host.login("13500003333");
        MineEndpoints.giveCoupon(host.server, user, MineEndpoints.CODES.get("TY10"));
        // Setting end_day to a past epoch-seconds value, shown as 2017-07-14, moves this coupon to
        // the expired list.
        MineEndpoints.giveCoupon(host.server, user, MineEndpoints.CODES.get("JDBY20")).put("end_day", 1_500_030_000L);
        CouponActivity coupons = openCoupons();
        assertTrue(AppHost.waitFor(() -> coupons.couponAdapter.getCount() == 1));
        assertTrue(texts(coupons, 0).contains("通用优惠券"));

        coupons.findViewById(R.id.tv_check_failure_coypon).performClick();
        FailureCouponActivity expired = (FailureCouponActivity) AppHost.start(shadowOf(coupons).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> expired.couponAdapter.getCount() == 1));
        List<String> shown = AppHost.texts(expired.couponAdapter.getView(0, null, expired.mLvFailureCoupon));
        assertTrue(shown.containsAll(List.of("家电保养券", "有效期至: 2017-07-14")));
        // Both coupons are still stored; expiry only decides which list shows them.
        assertEquals(2, BackendServer.list(user, "coupons").size());
    }
}
