/*
 * Checks that ImageMagnifyActivity.start, given an appliance name, shows that appliance's example
 * drawable and that tapping the picture finishes the screen. A bare Activity built by Robolectric
 * acts as the caller, and AppHost.follow turns the started intent into the running screen.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ImageMagnifyActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void showsTheExamplePictureOfTheApplianceAndClosesOnATap() {
        // as the repair order's camera view opens it for its appliance
        ImageMagnifyActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "空调");
        Activity magnify = AppHost.follow();
        ImageView picture = (ImageView) magnify.findViewById(R.id.iv_bg);
        // getCreatedFromResId shows which resource the drawable was built from, here the
        // air-conditioner example.
        assertEquals(R.drawable.icon_shili_kongtiao, shadowOf(picture.getDrawable()).getCreatedFromResId());

        picture.performClick();
        assertTrue(magnify.isFinishing());
    }
}
