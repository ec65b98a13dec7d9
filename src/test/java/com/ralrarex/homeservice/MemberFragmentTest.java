/*
 * Tests the member page of MainActivity (tab type 2) for a logged-in user. Once the list shows its
 * 4 rows, the banner opens an H5 page titled "会员专享". Row 0 opens RechargeActivity on the
 * "buy_normal" channel. Row 1 opens a page whose url carries the user's token. Row 3 only shows a
 * "coming soon" toast.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theMemberTabsBannerAndRowsGoWhereTheyName() {
        host.login("13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2)).setup().get();
        // The fragment's views appear after the activity is set up, and the list fills later, so
        // both the lookup and the row count are polled.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.lv_member_list) != null
                && ((ListView) main.findViewById(R.id.lv_member_list)).getChildCount() == 4));
        ListView rows = (ListView) main.findViewById(R.id.lv_member_list);
        ViewFlipper banner = (ViewFlipper) main.findViewById(R.id.vf_member_banner);

        banner.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("会员专享", page.getStringExtra("title"));

        rows.getChildAt(0).performClick();
        Intent levels = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals("buy_normal", levels.getStringExtra("buy_channel"));

        rows.getChildAt(1).performClick();
        // The page url must carry this user's login token, recognised here by the mobile number.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("token-13800000007"));

        rows.getChildAt(3).performClick();
        assertEquals("即将上线，敬请期待！", ShadowToast.getTextOfLatestToast());
    }
}
