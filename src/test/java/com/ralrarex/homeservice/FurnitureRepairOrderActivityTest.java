/*
 * Drives the furniture-repair order screen under Robolectric from the repair list through address,
 * time and submission, checking both what the screen shows and the order map the backend records.
 * Each test logs in through the AppHost rule and, for some tests, adds a saved address to that
 * user's backend address list. It then reaches the order screen through open(), which picks a
 * goods cell on the repair list, confirms, and follows the started activity. pickTime and
 * startedForResult are shared with other tests: they turn the screen's next start-for-result into
 * a live CalendarActivity, choose the first enabled day and first period, and hand the calendar's
 * result back to the caller.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.example.service.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FurnitureRepairOrderActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own AppHost; every
     * helper here logs in and reads the server through it.
     */
    @Rule
    public AppHost host = new AppHost();

    /** A logged-in user with a saved default address in 深圳福田区, kept where the address endpoints keep it. */
    public static void loginWithAddress(AppHost host) {
        // host.login returns the user whose addresses list is read by the address endpoints;
        // udefault 1 marks this entry as the default the order screen prefills, and loc_point
        // gives it a location, which aSavedAddressWithoutALocationStillTakesTheOrder leaves out.
        BackendServer.list(host.login("13800000000"), "addresses").add(map("address_idx", 7, "contactor", "张三",
                "mobile", "13800000000", "detail", "深南大道1号", "original_detail", "深南大道1号", "doorplate", "101室",
                "city", 1, "dist", 101, "udefault", 1, "loc_point", map("lat", 22.54, "lng", 114.05)));
    }

    /** The order screen of 合页更换, as FurnitureRepairActivity opens it, with its price shown. */
    static FurnitureRepairOrderActivity open() {
        FurnitureRepairActivity repair = FurnitureRepairActivityTest.open();
        // The second cell of row 1 is the item the tests below expect: hinge replacement for doors
        // and windows at 30.
        repair.mListviewGoods.getChildAt(1).findViewById(R.id.ll_furnture_second).performClick();
        repair.mTvConfirm.performClick();
        FurnitureRepairOrderActivity order = (FurnitureRepairOrderActivity) AppHost.follow();
        // Waiting for mLlBg to become visible means the screen has shown its price, so callers can
        // read its fields as soon as open returns.
        assertTrue(AppHost.waitFor(() -> order.mLlBg.getVisibility() == View.VISIBLE));
        return order;
    }

    /** Clicks a screen's time row and hands back the first day and period the calendar offers. */
    public static void pickTime(Activity screen, View timeRow) {
        timeRow.performClick();
        // The row may start the calendar only after some work, so the test waits until a start is
        // queued before draining the queue.
        assertTrue(AppHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The intent kept here is the exact one receiveResult must be keyed on when the calendar's
        // answer is handed back.
        Intent started = startedForResult(screen).intent;
        CalendarActivity calendar = (CalendarActivity) AppHost.start(started);
        AppHost.settle(200);
        GridView days = calendar.mGridview;
        // This assumes at least one enabled date among the laid-out children; disabled days ahead
        // of the first bookable one are skipped.
        int day = 0;
        while (!days.getChildAt(day).findViewById(R.id.tv_date).isEnabled()) {
            day++;
        }
        days.getChildAt(day).findViewById(R.id.tv_date).performClick();
        AppHost.settle(200);
        // Child 0 of the period grid is the first slot offered; in the default-address test it is
        // shown as the morning 09:00-12:00 range.
        calendar.mGridviewTime.getChildAt(0).findViewById(R.id.tv_item_name).performClick();
        calendar.mBtnConfim.performClick();
        // The calendar's result code and data are passed to the calling screen by hand, matched to
        // the intent it started, which runs the screen's result handling.
        shadowOf(screen).receiveResult(started, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
    }

    /** The activity a screen started for a result last (the plain starts logged before it skipped). */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            // Each call removes the oldest queued start; plain startActivity entries carry request
            // code -1, so the loop drops them until it reaches a real start-for-result, and the
            // caller must have made one.
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.requestCode < 0);
        // Whatever remains in the queue is dropped, so a later peek in the test sees only starts
        // made after this point.
        shadowOf(activity).clearNextStartedActivities();
        return started;
    }

    @Test
    public void anOrderAtTheDefaultAddressAndATimeIsCreatedAndOpensPayment() {
        loginWithAddress(host);
        FurnitureRepairOrderActivity order = open();
        // The area check for the saved address finishes asynchronously; waiting for inServiceArea
        // keeps the text reads and the submit from racing it.
        assertTrue(AppHost.waitFor(() -> order.inServiceArea));
        // The content line joins the item name and its description with a full-width space.
        assertEquals("合页更换　门窗", order.mTvFurnitureRepairContent.getText().toString());
        assertEquals("￥30", order.mTvCheckedPrice.getText().toString());
        assertEquals("张三　13800000000", order.mTvContactInfo.getText().toString());
        // The address line is detail followed directly by doorplate, with no separator.
        assertEquals("深南大道1号101室", order.mTvAddrDesc.getText().toString());
        // Tapping the filled address row opens the address picker for a result; the test only
        // checks its target and never answers it.
        order.mLlHasAddr.performClick();
        assertEquals(SelectAddressActivity.class.getName(),
                FurnitureRepairOrderActivityTest.startedForResult(order).intent.getComponent().getClassName());

        pickTime(order, order.mRlTime);
        // The time line is the picked date, two spaces, then the period label chosen by pickTime.
        assertEquals(order.selectedDayTime.getDate() + "  上午(09:00-12:00)", order.mTvTime.getText().toString());
        order.mBntCommitOrder.performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        // The backend's order list is in creation order, and this test creates only one, so index
        // 0 is it.
        Map<String, Object> created = host.server.orders.get(0);
        assertEquals(10, created.get("sid"));
        // One goods line with quantity 1 at unit price 30, so total_price is 1 × 30 = 30.
        assertEquals(map("htype_name", "合页更换", "desc", "门窗", "num", 1, "price", 30), ((List<?>) created.get("goods_list")).get(0));
        assertEquals(30, created.get("total_price"));
        assertEquals("深南大道1号101室", created.get("address"));
        assertEquals(order.selectedDayTime.getDate(), created.get("book_day"));
        // Pops the start that the wait above saw; it must be the payment screen for the order the
        // backend just created.
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(created.get("order_id"), pay.getStringExtra("order_id"));
        assertEquals("buy_now", pay.getStringExtra("type"));
    }

    @Test
    public void submittingWantsTheFormThenTheAreaThenATime() {
        host.login("13800000000");
        FurnitureRepairOrderActivity order = open();
        // With no saved address the screen shows the blank address form, with the phone prefilled
        // from the login.
        assertTrue(AppHost.waitFor(() -> order.mLlNoAddr.getVisibility() == View.VISIBLE));
        assertEquals("13800000000", order.mEtPhone.getText().toString());
        // Validation runs in a fixed order: name first, then service area, then booking time; each
        // failure shows one toast and sends nothing.
        order.mBntCommitOrder.performClick();
        assertEquals("请输入您的姓名！", ShadowToast.getTextOfLatestToast());
        order.mEtName.setText("李四");
        order.mEtAddress.setText("科技园路2号");
        order.mEtRoomNum.setText("8楼");
        order.mBntCommitOrder.performClick();
        assertEquals("请先选择所在区域", ShadowToast.getTextOfLatestToast());
        // Tapping the address row before an area is chosen gives the same area toast instead of
        // opening a picker.
        order.mRlAddress.performClick();
        assertEquals("请先选择所在区域", ShadowToast.getTextOfLatestToast());

        order.rl_address_area.performClick();
        // The area picker's answer carries only the area name under BUNDLE_KEY_AREA_NAME; the
        // screen then rechecks whether that area is served.
        shadowOf(order).receiveResult(FurnitureRepairOrderActivityTest.startedForResult(order).intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_AREA_NAME", "南山区"));
        assertTrue(AppHost.waitFor(() -> order.inServiceArea));
        order.mBntCommitOrder.performClick();
        assertEquals("请先选择预约时间", ShadowToast.getTextOfLatestToast());
        // Settling lets any late request land before the test confirms that no order was created.
        AppHost.settle(300);
        assertTrue(host.server.orders.isEmpty());
    }

    @Test
    public void leavingAfterATimeWasPickedAsksFirst() {
        loginWithAddress(host);
        FurnitureRepairOrderActivity order = open();
        assertTrue(AppHost.waitFor(() -> order.inServiceArea));
        pickTime(order, order.mRlTime);
        // Once a time is picked, leaving shows a dialog: tv_confirm keeps the screen open, and
        // tv_cancel lets it finish.
        order.mIvLeftTitleButton.performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(order.isFinishing());
        order.mIvLeftTitleButton.performClick();
        AppHost.dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(order.isFinishing());
    }

    @Test
    public void aSavedAddressWithoutALocationStillTakesTheOrder() {
        // The same default address as loginWithAddress but without loc_point, so the order must go
        // through with no coordinates.
        BackendServer.list(host.login("13800000000"), "addresses").add(map("address_idx", 7, "contactor", "张三",
                "mobile", "13800000000", "detail", "深南大道1号", "original_detail", "深南大道1号", "doorplate", "101室",
                "city", 1, "dist", 101, "udefault", 1));
        FurnitureRepairOrderActivity order = open();
        assertTrue(AppHost.waitFor(() -> order.inServiceArea));
        pickTime(order, order.mRlTime);
        order.mBntCommitOrder.performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        assertEquals("深南大道1号101室", host.server.orders.get(0).get("address"));
        assertEquals(PayTypeActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
