/*
 * Robolectric tests for the packages page of the maintenance classify screen, plus a `page` helper
 * that the single-item and year-card tests reuse. Each test opens the classify activity through
 * `MaintainClassifyActivityTest.open()` and selects page 0 with `page`. It then waits until the
 * fragment's data has arrived and checks what the list shows or which screen a row click starts.
 */
package com.ralrarex.homeservice.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.MaintainClassifyActivity;
import com.ralrarex.homeservice.MaintainClassifyActivityTest;
import com.ralrarex.homeservice.MaintainPackageActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaintainPackageFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    /** A page of the maintenance screen (0 packages, 1 single items, 2 year cards), shown by a click on its tab. */
    @SuppressWarnings("unchecked")
    static <T> T page(MaintainClassifyActivity classify, int position) {
        ViewPager pager = (ViewPager) classify.findViewById(R.id.maintain_viewpager);
        int[] tabs = {R.id.rb_maintain_package, R.id.rb_maintain_single_item, R.id.rb_maintain_year_card};
        // The tab array ties positions 0 to 2 to their radio buttons, so any other position throws
        // `ArrayIndexOutOfBoundsException` before anything is clicked.
        classify.findViewById(tabs[position]).performClick();
        AppHost.settle(300);
        // The cast to `T` is unchecked: if a caller assigns the result to the wrong fragment type
        // for the position, it fails with `ClassCastException` at the caller's assignment, not
        // here.
        return (T) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void thePackagesAreListedByGroupAndOneOpens() {
        MaintainPackageFragment packages = page(MaintainClassifyActivityTest.open(), 0);
        // The adapter being set is the sign that the package list has loaded; `waitFor` returns
        // false if that never happens, and the assertion fails.
        assertTrue(AppHost.waitFor(() -> packages.packageAdapter != null));
        // The extra settle lets the list lay out its rows, so that their texts can be read and row
        // 0 exists to be clicked.
        AppHost.settle(200);
        assertEquals("空调套餐", packages.mItemMaintainPackageRecommend.getText().toString());
        assertTrue(AppHost.texts(packages.mMaintainClassifyListview).containsAll(Arrays.asList(
                "空调清洗套餐", "两台挂机", "套餐价:￥158", "原价:￥198", "省40元", "厨房套餐", "厨房清洗套餐")));
        // Clicking the first row child must start the package detail screen, carrying that
        // package's id as the "id" extra.
        packages.mMaintainClassifyListview.getChildAt(0).performClick();
        Intent detail = shadowOf(packages.getActivity()).getNextStartedActivity();
        assertEquals(MaintainPackageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("141", detail.getStringExtra("id"));
    }

    @Test
    public void aCityWithoutPackagesShowsNoData() {
        // The city code is set before the screen opens so that the fragment's first load already
        // uses it, and that city's answer has no packages.
        AppPreferences.getInstance().setCityCode(2);
        MaintainPackageFragment packages = page(MaintainClassifyActivityTest.open(), 0);
        assertTrue(AppHost.waitFor(() -> packages.mTvNoData.getVisibility() == View.VISIBLE));
    }
}
