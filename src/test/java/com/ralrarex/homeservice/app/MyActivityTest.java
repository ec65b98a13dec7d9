/*
 * Tests the account screen. A helper logs in a user with a nickname and two orders, one of them
 * cancelled, and waits for the name to appear. The first test checks the waiting badge and the
 * screen each entry opens. It also checks that returning from the user info screen reloads the
 * nickname from the backend. The second checks that logging out after the confirm dialog finishes
 * the screen and leaves no access token.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.MyFeedActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.UserInfoActivity;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    @Rule
    public AppHost host = new AppHost();

    private MyActivity account() {
        Map<String, Object> user = host.login("13800138000");
        user.put("nickname", "小明");
        host.server.newOrder(user, 1, "家电保养", new ArrayList<>(), 80, 80);
        host.server.newOrder(user, 2, "家电维修", new ArrayList<>(), 30, 30).put("cancelled", true);
        MyActivity my = Screens.start(MyActivity.class);
        assertTrue(AppHost.waitFor(() -> "小明".equals(((TextView) my.findViewById(R.id.tv_user_name)).getText().toString())));
        return my;
    }

    /** Clicks an entry and answers the screen it opens. */
    private static Intent open(MyActivity my, int entry) {
        my.findViewById(entry).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        // Some entries start their screen for a result, which Robolectric queues apart from plain
        // starts, so the for-result queue is checked when the plain one is empty.
        return next != null ? next : shadowOf(my).getNextStartedActivityForResult().intent;
    }

    @Test
    public void showsTheAccountAndOpensItsEntries() {
        MyActivity my = account();
        TextView waiting = (TextView) my.findViewById(R.id.tv_wait_num);
        assertEquals(View.VISIBLE, waiting.getVisibility());
        // With one of the two orders cancelled, the waiting badge shows 1.
        assertEquals("1", waiting.getText().toString());

        assertEquals(OrderListActivity.class.getName(), open(my, R.id.rl_my_order).getComponent().getClassName());
        // The wait-serve entry opens the order list at page index 0.
        assertEquals(0, open(my, R.id.rl_wait_serve).getIntExtra("BUNDLE_KEY_PAGE_INDEX", -1));
        assertEquals(MyScoreActivity.class.getName(), open(my, R.id.rl_count).getComponent().getClassName());
        assertEquals(CouponActivity.class.getName(), open(my, R.id.rl_coupon).getComponent().getClassName());
        assertEquals(MyFeedActivity.class.getName(), open(my, R.id.rl_opinion).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(my, R.id.rl_about).getComponent().getClassName());
        // The share entry starts a chooser rather than a specific screen.
        assertEquals(Intent.ACTION_CHOOSER, open(my, R.id.rl_shared).getAction());
        Intent info = open(my, R.id.iv_user_pic);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("小明", ((UserInfoBean) info.getSerializableExtra("BUNDLE_KEY_USER_INFO")).getData().getNickname());

        host.server.user("13800138000").put("nickname", "小明明");  // what the user info screen saved
        // Result code 12 from the info screen makes this screen fetch the account again, so it
        // shows the nickname changed on the server.
        shadowOf(my).receiveResult(info, 12, new Intent());
        assertTrue(AppHost.waitFor(() -> "小明明".equals(((TextView) my.findViewById(R.id.tv_user_name)).getText().toString())));
    }

    @Test
    public void logsOutAfterAConfirm() {
        MyActivity my = account();
        my.findViewById(R.id.btn_login_out).performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(my.isFinishing());
        // Either a null or an empty token counts as logged out.
        assertTrue(AppPreferences.getInstance().getToHomeAccessToken() == null
                || AppPreferences.getInstance().getToHomeAccessToken().isEmpty());
    }
}
