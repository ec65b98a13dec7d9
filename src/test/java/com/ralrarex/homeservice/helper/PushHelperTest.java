/*
 * Checks push registration through the account and tags XGPushManager records. The splash screen
 * registers the device with no account and the "qsjd" tag. Logging in by SMS code binds the mobile
 * as the account, and logging out in settings unbinds it. Choosing a city on the home tab replaces
 * the tags with that city's single tag and saves it in AppPreferences.
 */
package com.ralrarex.homeservice.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.service.LoginEndpoints;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.MoreSettingActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.SplashActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theDeviceRegistersAnonymouslyThenWithTheLoginMobileAndIsUnboundAtLogout() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the registration that the splash screen starts finish.
        AppHost.settle(100);
        assertNull(XGPushManager.account());
        assertTrue(XGPushManager.tags().contains("qsjd"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13900005555");
        login.findViewById(R.id.cb_get_code).performClick();
        // The code is read from the server once it has recorded one for this mobile.
        assertTrue(AppHost.waitFor(() -> LoginEndpoints.sentCode(host.server, "13900005555") != null));
        ((TextView) login.findViewById(R.id.et_code)).setText(LoginEndpoints.sentCode(host.server, "13900005555"));
        AppHost.settle(1200);
        login.findViewById(R.id.btn_phone_login).performClick();
        assertTrue(AppHost.waitFor(() -> "13900005555".equals(XGPushManager.account())));

        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_loginout).performClick();
        // Logging out asks for confirmation in a dialog.
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        // Lets the unbinding finish.
        AppHost.settle(100);
        assertNull(XGPushManager.account());
    }

    /** Chooses the city at a position of the city list that the home tab opens, once its modules are loaded. */
    private static void choose(MainActivity main, int position) {
        // The city selector gets its click listener only after the home modules load.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_selected_city).hasOnClickListeners()));
        main.findViewById(R.id.ll_selected_city).performClick();
        // The city list is opened for a result, so its intent is started by hand.
        Activity select = AppHost.start(shadowOf(main).getNextStartedActivityForResult().intent);
        ListView cities = (ListView) select.findViewById(R.id.lv_city_list);
        // The server offers two cities.
        assertTrue(AppHost.waitFor(() -> cities.getChildCount() == 2));
        // The row view, position and id are all passed, so the list's click listener gets the
        // chosen city.
        cities.performItemClick(cities.getChildAt(position), position, position);
    }

    @Test
    public void choosingACityMovesTheDeviceToTheCitysTag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 gives "city_2" and position 0 gives "city_1". Each choice replaces the
        // earlier tag rather than adding to it.
        choose(main, 1);
        assertEquals(Collections.singleton("city_2"), XGPushManager.tags());
        choose(main, 0);
        assertEquals(Collections.singleton("city_1"), XGPushManager.tags());
        assertEquals("city_1", AppPreferences.getInstance().getCityTag());
    }
}
