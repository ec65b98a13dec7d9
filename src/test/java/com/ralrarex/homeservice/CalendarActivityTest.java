/*
 * Drives the date and time picker under Robolectric, once from an order screen and once started
 * directly with a single offered day. It checks the picker's toasts, its result codes and the
 * entity it hands back. The first test reaches the picker through OrderRepairActivityTest helpers.
 * The second builds a DayTime.DataEntity by hand and starts the intent the caller asked to start
 * for a result.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrarex.homeservice.bean.DayTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppHost and
     * fake server through this rule.
     */
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void confirmWantsADayAndAPeriodAndCancelKeepsThePreviousChoice() {
        // With false, pickTime returns the picker still open for the test to drive. With true,
        // later, the order row then shows a time, so that call completes a choice.
        OrderRepairActivity order = OrderRepairActivityTest.open(host, 1);
        CalendarActivity calendar = OrderRepairActivityTest.pickTime(order, false);
        // With nothing chosen, confirm stops at the date check before it ever reaches the period
        // check.
        calendar.mBtnConfim.performClick();
        assertEquals("请选择日期!", ShadowToast.getTextOfLatestToast());
        // Tapping the date view of grid cell 6 selects a day, so the next confirm fails on the
        // missing period instead.
        calendar.mGridview.getChildAt(6).findViewById(R.id.tv_date).performClick();
        calendar.mBtnConfim.performClick();
        assertEquals("请选择时间!", ShadowToast.getTextOfLatestToast());
        // Cancelling with no earlier choice reports RESULT_CANCELED.
        calendar.mTvCancel.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(calendar).getResultCode());

        // A full choice is made first so the order row holds a time, which is kept in chosen for
        // the final check.
        OrderRepairActivityTest.pickTime(order, true);
        String chosen = ((TextView) order.timeRow.findViewById(R.id.tv_time)).getText().toString();
        calendar = OrderRepairActivityTest.pickTime(order, false);
        // Walks back from the last grid cell to the last enabled date, skipping disabled trailing
        // cells.
        int last = calendar.mGridview.getChildCount() - 1;
        while (!calendar.mGridview.getChildAt(last).findViewById(R.id.tv_date).isEnabled()) {
            last--;
        }
        calendar.mGridview.getChildAt(last).findViewById(R.id.tv_date).performClick();
        calendar.mTvCancel.performClick();
        // After an earlier choice, cancel reports RESULT_OK. Feeding that result to the order must
        // leave the earlier time in place, not the day just tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        shadowOf(order).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(),
                shadowOf(calendar).getResultIntent());
        assertEquals(chosen, ((TextView) order.timeRow.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aSingleOfferedDayShowsAndIsChosenWithItsPeriod() {
        // A plain activity to start the picker from, so that the started-for-result intent can be
        // captured from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A map is round-tripped through Gson JSON into a DataEntity with one day and one morning
        // period, the shape the screen otherwise gets from the server.
        DayTime.DataEntity only = new Gson().fromJson(new Gson().toJson(map("date", "2030-01-02", "count", 2, "period",
                Arrays.asList(map("period", "09:00-12:00", "period_desc", "09:00-12:00", "section_desc", "上午", "count", 2)))),
                DayTime.DataEntity.class);
        CalendarActivity.start(from, null, new DayTime.DataEntity[] {only}, 1);
        CalendarActivity calendar = (CalendarActivity) AppHost.start(OrderRepairActivityTest.startedForResult(from).intent);
        AppHost.settle(200);
        // The offered day's cell joins its day of month, 2, and a label with a newline.
        assertTrue(AppHost.texts(calendar.mGridview).contains("2\n明天"));
        int day = 0;
        // Finds the first enabled cell, which here can only be the single offered day.
        while (!calendar.mGridview.getChildAt(day).findViewById(R.id.tv_date).isEnabled()) {
            day++;
        }
        calendar.mGridview.getChildAt(day).findViewById(R.id.tv_date).performClick();
        AppHost.settle(200);
        // Period cell 0 is the only period; confirming then returns the day with it.
        calendar.mGridviewTime.getChildAt(0).findViewById(R.id.tv_item_name).performClick();
        calendar.mBtnConfim.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        // The "selected_datetime" extra carries the DataEntity back, and selectPos holds index 0
        // of the chosen period.
        DayTime.DataEntity chosen = (DayTime.DataEntity) shadowOf(calendar).getResultIntent().getSerializableExtra("selected_datetime");
        assertEquals("2030-01-02", chosen.getDate());
        assertEquals(0, chosen.getSelectPos());
    }
}
