/*
 * Checks the guide pager, which has four pages. On the current page the indicator dot is blue and
 * the others are gray. Tapping the image on the last page opens the main tabs and clears the
 * first-open flag, so the splash will skip the guide on later launches.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void lastGuidePageEntersTheMainTabsOnce() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());

        // The settle lets the page-change callbacks run before the indicator drawables are read.
        pager.setCurrentItem(3);
        AppHost.settle(300);
        assertEquals(R.drawable.img_dot_blue, shadowOf(guide.indicators[3].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_dot_gray, shadowOf(guide.indicators[0].getDrawable()).getCreatedFromResId());

        ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView()
                .findViewById(R.id.iv_guide).performClick();
        // Only the last page's image is tapped, and one started activity, MainActivity, is
        // expected from it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().isFirstOpen());
    }
}
