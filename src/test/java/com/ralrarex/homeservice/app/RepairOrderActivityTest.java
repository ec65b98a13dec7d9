/*
 * Follows a fridge repair from a typed fault to the order the server makes. The cause comes back
 * from the text screen as a result, and the user logs in with an address. A time is picked on the
 * order screen, and confirming creates an order whose goods carry the cause, then opens the result
 * screen with its id.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.view.RepairServiceItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RepairOrderActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aConfirmedOrderIsMadeOnTheServerWithItsItemsAndCauses() {
        RepairActivity repair = RepairActivityTest.chosen(1);  // 冰箱维修
        ((RepairServiceItemView) repair.itemViews.get(0)).findViewById(R.id.fl_by_text).performClick();
        // The text screen is started for a result and answered here with the cause under
        // BundleOutputKey_TextCause.
        Intent ask = shadowOf(repair).getNextStartedActivityForResult().intent;
        shadowOf(repair).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("BundleOutputKey_TextCause", "结霜"));
        Screens.address(host.login("13800138000"), 7);
        repair.findViewById(R.id.tv_confirm).performClick();

        RepairOrderActivity order = Screens.next(RepairOrderActivity.class);
        // The order screen shows the typed cause carried over from the repair screen.
        assertEquals("结霜", ((TextView) order.findViewById(R.id.tv_text_cause_info)).getText().toString());
        Screens.pickTime(order);
        // The wait also needs AppHost.dialog() to be null, so the click happens only once no
        // dialog is showing and the button is enabled.
        assertTrue(AppHost.waitFor(() -> order.confirmButton.isEnabled() && AppHost.dialog() == null));
        order.confirmButton.performClick();

        OrderResultActivity result = Screens.next(OrderResultActivity.class);
        Map<String, Object> made = host.server.orders.get(0);
        assertEquals(made.get("order_id"), ((TextView) result.findViewById(R.id.tv_order_num)).getText().toString());
        // This repair order is made with sid 2 and is paid after the visit, as pay_type_desc
        // shows.
        assertEquals(2, made.get("sid"));
        assertEquals("上门后付款", made.get("pay_type_desc"));
        Map<String, Object> goods = ((List<Map<String, Object>>) made.get("goods_list")).get(0);
        assertEquals("冰箱维修", goods.get("htype_name"));
        // The typed cause is stored as beizhu in the goods row's audio map, the same map that
        // holds the video and picture URLs in the repair tests.
        assertEquals("结霜", ((Map<String, Object>) goods.get("audio")).get("beizhu"));
    }
}
