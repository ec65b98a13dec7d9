package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void confirmWantsADayAndAPeriodAndCancelKeepsThePreviousChoice() {
        OrderRepairActivity order = OrderRepairActivityTest.open(host, 1);
        CalendarActivity calendar = OrderRepairActivityTest.pickTime(order, false);
        calendar.mBtnConfim.performClick();
        assertEquals("请选择日期!", ShadowToast.getTextOfLatestToast());
        calendar.mGridview.getChildAt(6).findViewById(R.id.tv_date).performClick();
        calendar.mBtnConfim.performClick();
        assertEquals("请选择时间!", ShadowToast.getTextOfLatestToast());
        calendar.mTvCancel.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(calendar).getResultCode());

        OrderRepairActivityTest.pickTime(order, true);
        String chosen = ((TextView) order.timeRow.findViewById(R.id.tv_time)).getText().toString();
        calendar = OrderRepairActivityTest.pickTime(order, false);
        int last = calendar.mGridview.getChildCount() - 1;
        while (!calendar.mGridview.getChildAt(last).findViewById(R.id.tv_date).isEnabled()) {
            last--;
        }
        calendar.mGridview.getChildAt(last).findViewById(R.id.tv_date).performClick();
        calendar.mTvCancel.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        shadowOf(order).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(),
                shadowOf(calendar).getResultIntent());
        assertEquals(chosen, ((TextView) order.timeRow.findViewById(R.id.tv_time)).getText().toString());
    }
}
