/*
 * Submits a refund for a paid order through the refund screen. The screen loads four reasons, one
 * is picked and a note typed. Submitting finishes the screen with RESULT_OK and a toast, and
 * stores a refund record on the server's order with the reason's text and the note.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aRefundWithAReasonAndANoteIsStoredOnThePaidOrder() {
        Map<String, Object> order = host.server.newOrder(host.login("13800138000"), 1, "家电保养", new ArrayList<>(), 80, 80);
        // The order is set paid before the screen opens, since a refund is asked for on a paid
        // order.
        order.put("paid", true);
        RefundActivity refund = Screens.start(RefundActivity.class, "BUNDLE_KEY_ORDER_ID", order.get("order_id"));
        ListView reasons = (ListView) refund.findViewById(R.id.lv_comment_list);
        // All four reasons must be in the adapter before one is picked.
        assertTrue(AppHost.waitFor(() -> refund.reasonAdapter.getCount() == 4));

        // Position and id 1 pick the second reason; its text 师傅未按时上门, not its index, is what the
        // server stores.
        reasons.performItemClick(refund.reasonAdapter.getView(1, null, reasons), 1, 1);
        ((EditText) refund.findViewById(R.id.et_comment_des)).setText("师傅改约了两次");
        refund.findViewById(R.id.tv_comment).performClick();
        assertTrue(AppHost.waitFor(refund::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        assertEquals("退款申请已提交，我们将在3个工作日内处理", ShadowToast.getTextOfLatestToast());
        // The stored refund is read straight from the order record the server holds.
        Map<String, Object> stored = (Map<String, Object>) order.get("refund");
        assertEquals("师傅未按时上门", stored.get("reason"));
        assertEquals("师傅改约了两次", stored.get("beizhu"));
    }
}
