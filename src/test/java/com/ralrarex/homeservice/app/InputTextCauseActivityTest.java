/*
 * Drives the text-cause input opened from a repair item. Confirming with empty text shows a toast
 * and keeps the screen open. Choosing a quick option, appending words and confirming returns
 * RESULT_OK. Once that result is passed to the repair screen, the item shows the combined text and
 * reports its cause as filled. RepairActivityTest.chosen(0) supplies the repair screen whose first
 * item view is used.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.view.RepairServiceItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputTextCauseActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aTypedCauseWithAnOptionComesBackToTheRepairItem() throws InterruptedException {
        RepairActivity repair = RepairActivityTest.chosen(0);
        RepairServiceItemView item = (RepairServiceItemView) repair.itemViews.get(0);
        item.findViewById(R.id.fl_by_text).performClick();
        Intent ask = shadowOf(repair).getNextStartedActivityForResult().intent;
        InputTextCauseActivity input = (InputTextCauseActivity) AppHost.start(ask);

        input.findViewById(R.id.fl_confirm).performClick();
        assertEquals("请输入故障描述", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        // The option's text plus the appended words make up the expected description checked on
        // the item.
        Screens.find(input, "漏水").performClick();
        ((EditText) input.findViewById(R.id.et_cause)).append("，三天了");
        // The empty-text click moments earlier opened that window; without the wait the second
        // confirm would be dropped and the screen would not finish.
        Thread.sleep(250);  // the confirm button takes one click in 200 ms
        input.findViewById(R.id.fl_confirm).performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // The repair screen gets the input's result by hand, since Robolectric does not pass it
        // back on its own.
        shadowOf(repair).receiveResult(ask, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertEquals("漏水，三天了", ((TextView) item.findViewById(R.id.tv_text_cause_info)).getText().toString());
        assertTrue(item.getRepairCause().isFilledCause());
    }
}
