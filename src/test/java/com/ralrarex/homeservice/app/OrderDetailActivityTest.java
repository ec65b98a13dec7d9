/*
 * Drives the order detail screen against the test host's in-memory server. Each test logs in,
 * creates an order record whose flags decide its state, opens the detail for it, and checks which
 * action buttons appear and what they launch. The asserts show the server numbering orders in
 * creation order within a test: the first is 1001 (shown as SN1001), the next 1002, and so on. The
 * expected ids therefore depend on the order in which the orders are made.
 */
package com.ralrarex.homeservice.app;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.OrderCommentActivity;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** An order of the logged-in user, as the booking screens make it, with these flags set. */
    private Map<String, Object> order(Object... flags) {
        // Uses the same phone number each test logs in with, so the order belongs to the logged-in
        // user.
        Map<String, Object> user = host.server.user("13800138000");
        Map<String, Object> order = host.server.newOrder(user, 1, "家电保养",
                Arrays.asList(map("htype_name", "空调清洗", "desc", "", "num", 1, "price", 80)), 80, 80);
        // map(flags) reads the arguments as key, value pairs, and putAll writes them into the
        // returned record. Later reads of this map see what the screen changed on the server, as
        // the cancel test checks.
        order.putAll(map(flags));
        return order;
    }

    /** Opens the order's detail and waits until its actions show. */
    private static OrderDetailActivity detail(Map<String, Object> order) {
        OrderDetailActivity detail = Screens.start(OrderDetailActivity.class,
                "BUNDLE_KEY_ORDER_ID", order.get("order_id"), "BUNDLE_KEY_PAGE_INDEX", 0);
        // Waiting for the bottom bar to be visible lets the loaded order decide the buttons before
        // any check reads them. assertTrue fails the test if the wait gives false.
        assertTrue(AppHost.waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE));
        return detail;
    }

    /**
     * Text of the right-hand action button, which names the next step the order's state allows.
     */
    private static String right(OrderDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_right_btn)).getText().toString();
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterAConfirm() {
        host.login("13800138000");
        Map<String, Object> order = order("contactor", "张三", "address", "深圳市福田区深南大道1号");
        OrderDetailActivity detail = detail(order);
        // containsAll ignores order and any other texts on the screen. SN1001 is the number of the
        // first order made in the test.
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "订单号：SN1001", "联系人：张三", "空调清洗", "x 1")));
        TextView left = (TextView) detail.findViewById(R.id.tv_left_btn);
        assertEquals("取消订单", left.getText().toString());

        left.performClick();
        // Cancelling goes through a confirm dialog, so the click on its confirm view sends the
        // cancel. The left button then hides and the server record carries cancelled = true.
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> left.getVisibility() == View.GONE));
        assertEquals(true, order.get("cancelled"));
    }

    @Test
    public void payCommentAndRefundFollowTheOrdersState() {
        host.login("13800138000");
        // The three orders are made in turn and get ids 1001, 1002 and 1003. No flags means unpaid
        // and offers payment; paid and finished offers a comment; paid alone offers a refund.
        OrderDetailActivity unpaid = detail(order());
        assertEquals("去支付", right(unpaid));
        unpaid.findViewById(R.id.tv_right_btn).performClick();
        // Paying is started with startActivity, so it is read with getNextStartedActivity. Comment
        // and refund below are started for a result and read with getNextStartedActivityForResult.
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1001", pay.getStringExtra("BUNDLE_KEY_ORDER_ID"));

        OrderDetailActivity finished = detail(order("paid", true, "finished", true));
        assertEquals("评价订单", right(finished));
        finished.findViewById(R.id.tv_right_btn).performClick();
        Intent comment = shadowOf(finished).getNextStartedActivityForResult().intent;
        assertEquals(OrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen takes the id under the key order_id, not BUNDLE_KEY_ORDER_ID as pay
        // and refund do.
        assertEquals("1002", comment.getStringExtra("order_id"));

        OrderDetailActivity paid = detail(order("paid", true));
        assertEquals("申请退款", right(paid));
        paid.findViewById(R.id.tv_right_btn).performClick();
        Intent refund = shadowOf(paid).getNextStartedActivityForResult().intent;
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("1003", refund.getStringExtra("BUNDLE_KEY_ORDER_ID"));

        // the refund screen stored the refund and answered OK: the detail shows it and offers no second refund
        host.server.order("1003").put("refund", map("choice_id", 1, "reason", "不想要了", "beizhu", ""));
        // After RESULT_OK the detail must show the stored refund's reason after the prefix
        // 退款申请已提交： and hide the right button.
        shadowOf(paid).receiveResult(refund, Activity.RESULT_OK, null);
        assertTrue(AppHost.waitFor(() -> Screens.find(paid, "退款申请已提交：不想要了") != null));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_right_btn).getVisibility());
    }
}
