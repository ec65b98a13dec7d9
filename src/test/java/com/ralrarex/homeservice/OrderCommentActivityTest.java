/*
 * Runs the rating flow of a paid, finished order. The comment screen loads the order's item and
 * five choices, and a submission stores the score, text and chosen option on the server's order.
 * The completion screen then follows with its popup. open builds the order only on its first call
 * in a test, so a second call reopens the same, now rated, order and meets the already-rated
 * toast.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Set lazily by open and kept for the test, so every open in one test works on the same server
     * order.
     */
    private Map<String, Object> order;

    /** The comment screen of a finished order, as the order list and details open it. */
    private OrderCommentActivity open() {
        if (order == null) {
            order = host.server.newOrder(host.login("13800000010"), 2, "家电维修",
                    Arrays.asList(map("htype_name", "空调", "desc", "不制冷", "num", 1, "price", 200)), 200, 180);
            // The paid and finished flags are what make the order eligible for rating.
            order.put("paid", true);
            order.put("finished", true);
        }
        OrderCommentActivity comment = (OrderCommentActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                OrderCommentActivity.class).putExtra("order_id", (String) order.get("order_id")));
        // A fixed settle rather than a condition lets the order load before the tests read its
        // views.
        AppHost.settle(500);
        return comment;
    }

    @Test
    public void aSubmittedCommentIsStoredAndItsMessageShown() {
        OrderCommentActivity comment = open();
        assertEquals("空调", comment.mTvServiceItem.getText().toString());
        assertEquals(5, comment.mGridviewComment.getCount());
        comment.mGridviewComment.performItemClick(comment.mGridviewComment.getChildAt(0), 0, 0);
        comment.mEtComment.setText("师傅很专业");
        comment.mTvCommitComment.performClick();
        assertTrue(AppHost.waitFor(comment::isFinishing));
        // The stored comment holds the options as a JSON string carrying the id of the tapped
        // choice, next to the score and text.
        assertEquals(map("score", 5, "desc", "师傅很专业", "options", "[{\"id\":51}]"), order.get("comment"));
        // The screen finishes with result code 13 for whoever started it for a result.
        assertEquals(13, shadowOf(comment).getResultCode());

        CommentCompleteActivity complete = (CommentCompleteActivity) AppHost.follow();
        assertTrue(AppHost.texts(complete.getWindow().getDecorView()).contains("评价成功，感谢您的反馈"));
        assertTrue(AppHost.waitFor(() -> complete.popupWindow != null && complete.popupWindow.isShowing()));
        complete.myCouponView.performClick();
        // The coupon view on the popup starts a screen with the int extra type set to 3.
        assertEquals(3, shadowOf(complete).getNextStartedActivity().getIntExtra("type", -1));

        open();
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
    }
}
