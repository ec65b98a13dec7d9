/*
 * Tests the district wheel reached from the address list's footer through the edit screen. The
 * wheel lists the city's districts. A drag released on it settles on a district that the complete
 * button hands back to the edit screen's area field.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.view.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void districtChosenOnTheWheelComesBack() {
        host.login("13800138000");
        SelectAddressActivity list = SelectAddressActivityTest.start();
        ((ListView) list.findViewById(R.id.lv_address)).findViewById(R.id.ll_footer_address).performClick();
        EditAddressActivity edit = EditAddressActivityTest.open(list, EditAddressActivity.class);
        edit.findViewById(R.id.rl_address_area).performClick();
        SelectAreaActivity area = EditAddressActivityTest.open(edit, SelectAreaActivity.class);

        WheelView wheel = area.findViewById(R.id.wv_area_selector);
        assertTrue(AppHost.texts(wheel).containsAll(List.of("福田区", "南山区", "罗湖区", "宝安区")));
        // the user drags the wheel two rows up and lets go
        wheel.scrollTo(0, wheel.getChildAt(0).getHeight() * 2 / 10);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP ends the drag so the wheel runs its release handling from the scrolled
        // offset.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // settle lets the wheel finish settling before the complete button reads its selection.
        AppHost.settle(500);
        area.findViewById(R.id.tv_select_area_complete).performClick();
        EditAddressActivityTest.close(edit, area);

        assertEquals("罗湖区", ((TextView) edit.findViewById(R.id.et_address_area)).getText().toString());
    }
}
