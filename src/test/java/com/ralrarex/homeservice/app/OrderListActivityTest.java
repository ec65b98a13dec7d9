/*
 * Checks the order list screen: a view pager of three tabs, each a fragment whose ll_orders layout
 * holds one row per order of the logged-in user. tab reads a tab's rows back as order numbers. The
 * first test sorts orders of several states, plus one of another user, into the tabs and opens
 * one. The second checks the status line a recycling order shows.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.GuideViewPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** The order numbers a tab lists. */
    private static List<String> tab(OrderListActivity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.appcenter_viewpager);
        // Reads the fragment the pager's adapter holds at that index, so any tab can be read
        // whatever page is current.
        ViewGroup rows = (ViewGroup) ((GuideViewPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.ll_orders);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first text in a row is taken as its order number, so a row layout that puts
            // another text first would break every tab check.
            numbers.add(AppHost.texts(rows.getChildAt(i)).get(0));
        }
        return numbers;
    }

    @Test
    public void theUsersOrdersAreListedUnderTheirStatusAndOpenInTheirDetail() {
        Map<String, Object> user = host.login("13800138000");
        // Orders are made in this order and numbered SN1001 to SN1004: the unpaid one, a finished
        // one, a cancelled one, and one of another user that must appear in no tab.
        Map<String, Object> waiting = host.server.newOrder(user, 1, "家电保养", new ArrayList<>(), 80, 80);
        host.server.newOrder(user, 2, "家电维修", new ArrayList<>(), 30, 30).put("finished", true);
        host.server.newOrder(user, 4, "家电回收", new ArrayList<>(), 150, 150).put("cancelled", true);
        host.server.newOrder(host.server.user("13900139000"), 1, "家电保养", new ArrayList<>(), 80, 80);

        OrderListActivity screen = Screens.start(OrderListActivity.class, "BUNDLE_KEY_PAGE_INDEX", 0);
        assertTrue(AppHost.waitFor(() -> !tab(screen, 0).isEmpty()));
        // Tab 0 holds the waiting order, tab 1 the finished one and tab 2 the cancelled one. Each
        // list has exactly one entry, so SN1004 of the other phone number is left out.
        assertEquals(Arrays.asList("SN1001"), tab(screen, 0));
        assertEquals(Arrays.asList("SN1002"), tab(screen, 1));
        assertEquals(Arrays.asList("SN1003"), tab(screen, 2));

        screen.findViewById(R.id.rb_cancel_orders).performClick();
        // The cancelled-orders radio button moves the pager to page 2.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.appcenter_viewpager)).getCurrentItem());

        ViewPager pager = (ViewPager) screen.findViewById(R.id.appcenter_viewpager);
        ((ViewGroup) ((GuideViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.ll_orders))
                .getChildAt(0).performClick();
        OrderDetailActivity detail = Screens.next(OrderDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> Screens.find(detail, "订单号：" + waiting.get("order_sn")) != null));
    }

    @Test
    public void aRecyclingOrderWaitsForTheVisitNotForAPayment() {
        // login returns the user record, so the recycling order (sid 4) is made for the logged-in
        // user. It has no flags, so it lands in tab 0.
        host.server.newOrder(host.login("13800138000"), 4, "家电回收", new ArrayList<>(), 150, 150);
        OrderListActivity screen = Screens.start(OrderListActivity.class, "BUNDLE_KEY_PAGE_INDEX", 0);
        assertTrue(AppHost.waitFor(() -> !tab(screen, 0).isEmpty()));
        // Searched over the whole pager, so the status text is found in whichever tab's row shows
        // it.
        assertTrue(Screens.find(screen.findViewById(R.id.appcenter_viewpager), "待上门") != null);
    }
}
