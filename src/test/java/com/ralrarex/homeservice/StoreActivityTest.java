/*
 * Exercises the store list and a single store's screen against the test backend. The first test
 * sets a device location, waits for two stores with their distances, opens the first one and
 * checks that its call row dials that store's number. The second points the app at a server
 * address that refuses connections to force the error panel. It then restores the backend address
 * through the homeservice.server property, retries, and checks that a store without a phone shows
 * a toast instead of dialing.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Starts StoreActivity and returns its list; the tests recover the activity itself from the
     * list's context when they need its other views.
     */
    private static ListView stores() {
        Activity stores = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class));
        return (ListView) stores.findViewById(R.id.lv_store);
    }

    @Test
    public void listsTheShopsOfTheCityAndShowsOneToCall() {
        // The coordinates are set before the screen starts, so the first store shows 0m and the
        // second 10.77km from this point.
        AppPreferences.getInstance().setLatitude("22.5431");
        AppPreferences.getInstance().setLongitude("114.0579");
        ListView list = stores();
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 2));
        assertEquals(Arrays.asList("轻松家电福田店", "深圳市福田区深南大道1001号", "0m", "轻松家电南山店", "深圳市南山区科技园南路8号", "10.77km"),
                AppHost.texts(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity shop = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(shop.getWindow().getDecorView()).contains("0755-83000001")));
        assertEquals("轻松家电福田店", ((android.widget.TextView) shop.findViewById(R.id.tv_activity_title)).getText().toString());
        // The store screen builds two child rows inside ll_add for this store.
        assertEquals(2, ((LinearLayout) shop.findViewById(R.id.ll_add)).getChildCount());
        shop.findViewById(R.id.rl_call).performClick();
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-83000001", call.getDataString());
    }

    @Test
    public void retriesAfterAFailureAndAShopWithoutAPhoneSaysSo() {
        // Port 1 on the loopback address refuses connections, so the first load fails and the
        // error layout appears.
        System.setProperty("homeservice.server", "http://127.0.0.1:1");
        ListView list = stores();
        Activity stores = (Activity) list.getContext();
        View error = stores.findViewById(R.id.ll_load_error);
        assertTrue(AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE));

        // The backend address must be restored before the retry, or the retry would fail the same
        // way and the error layout would stay visible.
        System.setProperty("homeservice.server", host.server.url());
        stores.findViewById(R.id.error_btn_retry).performClick();
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 2));
        assertEquals(View.GONE, error.getVisibility());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity shop = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(shop.getWindow().getDecorView()).contains("轻松家电南山店")));
        shop.findViewById(R.id.rl_call).performClick();
        // The second store has no phone, so tapping call shows this toast rather than starting a
        // call intent.
        assertEquals("电话已更新,敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
