/*
 * Robolectric tests of the order list fragment that MainActivity shows on its orders tab, run
 * against the test backend held by the AppHost rule. Each test seeds orders with order(), whose
 * flags mark the states that later steps would set. tab() then opens the status tab of a radio
 * button and waits until that page's fragment has loaded. row() builds rows straight from the
 * list's adapter, and pull() fakes a vertical drag on the swipe layout. The activity and its
 * controller are shared across the tab() calls of one test, so only the first call in a test
 * builds Main.
 */
package com.ralrarex.homeservice.Fragment;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.OrderCommentActivity;
import com.ralrarex.homeservice.OrderDetailsActivity;
import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.RepairActivity;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Null at the start of each test, because JUnit makes a new instance per test method; the
     * first tab() call sets this field and main, and later calls reuse them.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** A new order of the logged-in user, with the given flags set as the later states leave them. */
    private Map<String, Object> order(String... flags) {
        // Owned by the user that login returns, with one air-conditioner item. The tests later put
        // flags into this returned map and expect the server to report them, so it serves as the
        // server's live record of the order.
        Map<String, Object> order = host.server.newOrder(host.login("13800000009"), 2, "家电维修",
                Arrays.asList(map("htype_name", "空调", "desc", "不制冷", "num", 1, "price", 200)), 200, 180);
        // Each flag is set to true. With no flags the order stays in its starting state, which the
        // waiting tab lists as 待支付.
        for (String flag : flags) {
            order.put(flag, true);
        }
        return order;
    }

    /** From the start: Main, the orders tab (logged in), then the status tab of a radio button, loaded. */
    private OrderListFragment tab(int radio, int page) {
        // Logging in again on every call is harmless for the same number, and it keeps the session
        // in place before any screen loads.
        host.login("13800000009");
        // Only the first call of a test builds Main and opens the orders tab; later calls just
        // click another radio button on the same pager.
        if (main == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            main.findViewById(R.id.content_rb_order).performClick();
            AppHost.waitFor(() -> main.findViewById(R.id.appcenter_viewpager) != null);
        }
        main.findViewById(radio).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.appcenter_viewpager);
        // The page index must match the radio button: the tests pair rb_wait_orders with 0,
        // rb_complete_orders with 1 and rb_total_orders with 3.
        OrderListFragment list = (OrderListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
        // orderData turning non-null marks a finished load; if the wait gives up, assertTrue fails
        // the test.
        assertTrue(AppHost.waitFor(() -> list.orderData != null));
        AppHost.settle(200);
        return list;
    }

    /** The row view the list's adapter makes for a position, with its buttons. */
    private static View row(OrderListFragment list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the buttons of any position
        // can be clicked, even one that is not on screen.
        return list.orderAdapter.getView(position, null, list.mLvOrderList);
    }

    /**
     * Sends down, two moves (to the midpoint, then to toY) and up, 50 ms apart at x 100. For
     * example, pull(view, 400, 100) passes through 250 upward, which asks for the next page;
     * pull(view, 100, 400) drags down, which refreshes.
     */
    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void eachTabListsItsOrdersAndARowOpensItsDetails() {
        // Three orders: an unpaid one and a finished one of the logged-in user, plus an empty one
        // of another user. The counts of 1 below show that the other user's order is not listed
        // and that each of the user's orders lands in one status tab only.
        order();
        Map<String, Object> finished = order("paid", "finished");
        host.server.newOrder(host.server.user("13900000000"), 2, "家电维修", Arrays.<Map<String, Object>>asList(), 99, 99);

        OrderListFragment waiting = tab(R.id.rb_wait_orders, 0);
        assertEquals(1, waiting.mLvOrderList.getCount());
        assertTrue(AppHost.texts(waiting.mLvOrderList.getChildAt(0)).containsAll(Arrays.asList("待支付", "空调", "支付")));

        OrderListFragment done = tab(R.id.rb_complete_orders, 1);
        assertEquals(1, done.mLvOrderList.getCount());
        assertTrue(AppHost.texts(done.mLvOrderList.getChildAt(0)).containsAll(Arrays.asList("待评价", "评价")));
        // Clicking the row opens the details screen, carrying the order id of that row's order.
        done.mLvOrderList.performItemClick(done.mLvOrderList.getChildAt(0), 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(finished.get("order_id"), details.getStringExtra("order_id"));
    }

    @Test
    public void rowButtonsPayRateOrOrderAgain() {
        Map<String, Object> unpaid = order();
        order("paid", "finished");
        order("cancelled");
        // The list is newest first: row 2 is the unpaid order made first, and row 0 is the
        // cancelled one made last.
        OrderListFragment all = tab(R.id.rb_total_orders, 3);
        assertEquals(3, all.mLvOrderList.getCount());

        // On an unpaid row the tv_comment_order button pays. The pay screen starts only after an
        // asynchronous step, hence the wait before reading it.
        row(all, 2).findViewById(R.id.tv_comment_order).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("order_id"), pay.getStringExtra("order_id"));

        row(all, 1).findViewById(R.id.tv_comment_order).performClick();
        // Rating is started for a result, so it shows up among the activities started for result,
        // not the plain ones.
        assertEquals(OrderCommentActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        row(all, 0).findViewById(R.id.tv_again_buy).performClick();
        assertEquals(RepairActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownRefreshes() {
        // Twelve waiting orders: the first page holds 10 of them, a pull up at the end adds the
        // last 2, and a refresh shrinks the list back to the first page.
        for (int i = 0; i < 12; i++) {
            order();
        }
        OrderListFragment waiting = tab(R.id.rb_wait_orders, 0);
        assertEquals(10, waiting.mLvOrderList.getCount());

        waiting.mLvOrderList.setSelection(9);
        // the picture comes from the server after the rows and makes the row taller: the list's end is known once it is in
        ListView list = waiting.mLvOrderList;
        assertTrue(AppHost.waitFor(() -> list.getLastVisiblePosition() == 9 && ((ImageView) list.getChildAt(list.getChildCount() - 1)
                .findViewById(R.id.iv_type_pic)).getDrawable() instanceof BitmapDrawable));
        AppHost.settle(200);
        // a row with its picture is taller than the list: down to the last row's end
        waiting.mLvOrderList.scrollListBy(waiting.mLvOrderList.getHeight());
        AppHost.settle(200);
        // Pulling up at the list's end loads page two, so the count goes from 10 to 12.
        pull(waiting.mSwipeLayout, 400, 100);
        assertTrue(AppHost.waitFor(() -> waiting.mLvOrderList.getCount() == 12));

        // Back at the top, so the following downward drag counts as a refresh rather than a
        // scroll.
        waiting.mLvOrderList.setSelection(0);
        AppHost.settle(200);
        pull(waiting.mSwipeLayout, 100, 400);
        assertTrue(AppHost.waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast())));
        // The refresh replaces the list with the first page only: 12 rows drop back to 10.
        assertEquals(10, waiting.mLvOrderList.getCount());
    }

    @Test
    public void retryAfterAFailedFirstLoadShowsTheFirstPage() {
        order();
        // The server address is read from this system property. With this address the first load
        // is expected to fail, so the loading pager shows its error view with a retry button.
        System.setProperty("homeservice.server", "http://127.0.0.1:1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Main is built here by hand because tab() asserts that the load succeeds.
        main.findViewById(R.id.content_rb_order).performClick();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.appcenter_viewpager) != null));
        ViewPager pager = (ViewPager) main.findViewById(R.id.appcenter_viewpager);
        OrderListFragment waiting = (OrderListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(AppHost.waitFor(() -> waiting.loadingPager.findViewById(R.id.error_btn_retry) != null));

        // Restores the test server's address before the retry, so the retry's request reaches it.
        System.setProperty("homeservice.server", host.server.url());
        waiting.loadingPager.findViewById(R.id.error_btn_retry).performClick();
        assertTrue(AppHost.waitFor(() -> waiting.orderData != null));
        AppHost.settle(200);
        assertEquals(1, waiting.mLvOrderList.getCount());
        // A non-empty list hides the "no orders" view.
        assertEquals(View.GONE, waiting.mLlMyOrderNone.getVisibility());
    }

    @Test
    public void aCancelledOrderLeavesTheWaitingTabWhenTheListComesBack() {
        Map<String, Object> order = order();
        OrderListFragment waiting = tab(R.id.rb_wait_orders, 0);
        assertEquals(1, waiting.mLvOrderList.getCount());

        order.put("cancelled", true);  // as the details screen's cancel leaves it
        // The new-order flag, together with the pause and resume, makes the tab fetch its list
        // again. The refetched list no longer has the cancelled order in the waiting tab.
        AppPreferences.getInstance().setNewOrder(true);
        controller.pause().resume();
        assertTrue(AppHost.waitFor(() -> waiting.mLlMyOrderNone.getVisibility() == View.VISIBLE));
        assertTrue(AppHost.texts(row(tab(R.id.rb_total_orders, 3), 0)).contains("已取消"));
    }

    @Test
    public void anEmptyTabOffersToTakeAnOrder() {
        // No orders are seeded, so the waiting tab shows its empty view. The take-order button
        // moves Main's own pager back to page 0.
        OrderListFragment waiting = tab(R.id.rb_wait_orders, 0);
        assertEquals(View.VISIBLE, waiting.mLlMyOrderNone.getVisibility());
        waiting.mTvTakeOrder.performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }
}
