/*
 * Robolectric test for the single-item page, position 1 of the classify screen, reached through
 * `MaintainPackageFragmentTest.page`. It waits for `singleData`, checks the listed item names,
 * then clicks a row and checks that the single-item detail screen starts with that row's id.
 */
package com.ralrarex.homeservice.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.MaintainClassifyActivityTest;
import com.ralrarex.homeservice.MaintainSingleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaintainSingleFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theSingleItemsAreListedAndOneOpens() {
        MaintainSingleFragment singles = MaintainPackageFragmentTest.page(MaintainClassifyActivityTest.open(), 1);
        assertTrue(AppHost.waitFor(() -> singles.singleData != null));
        AppHost.settle(200);
        assertTrue(AppHost.texts(singles.mMaintainClassifyListview).containsAll(Arrays.asList(
                "空调清洗", "油烟机清洗", "洗衣机清洗")));
        // The click is sent with a null view at position 1, so it goes to the list's item-click
        // listener by position alone; the second item's id is expected in the intent.
        singles.mMaintainClassifyListview.performItemClick(null, 1, 1);
        Intent detail = shadowOf(singles.getActivity()).getNextStartedActivity();
        assertEquals(MaintainSingleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("142", detail.getStringExtra("id"));
    }
}
