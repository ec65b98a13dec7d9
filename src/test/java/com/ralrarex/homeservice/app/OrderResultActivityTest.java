/*
 * Runs the order result screen with just an order id and follows its countdown. The screen shows
 * the id, starts at 5秒 and ticks down. When it finishes, it has started the main tabs and the
 * account page, and the account page goes on to the order list.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderResultActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void countsDownFromTheOrderNumberToTheOrderList() {
        OrderResultActivity result = Screens.start(OrderResultActivity.class, "BUNDLE_KEY_ORDER_ID", "1001");
        assertEquals("1001", ((TextView) result.findViewById(R.id.tv_order_num)).getText().toString());
        TextView time = (TextView) result.findViewById(R.id.tv_time);
        // The countdown starts at 5 seconds. Waiting for 3秒 proves it ticks, then waiting for
        // isFinishing covers the rest.
        assertEquals("5秒", time.getText().toString());
        assertTrue(AppHost.waitFor(() -> "3秒".equals(time.getText().toString())));
        assertTrue(AppHost.waitFor(result::isFinishing));

        Intent my = shadowOf(result).getNextStartedActivity();  // the latest first: the main tabs, then my page on them
        assertEquals(MyActivity.class.getName(), my.getComponent().getClassName());
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The account page, built from the intent the result screen sent, must itself start the
        // order list at once, so the countdown ends on the user's orders.
        MyActivity account = (MyActivity) AppHost.start(my);
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
