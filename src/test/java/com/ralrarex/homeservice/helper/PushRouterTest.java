/*
 * Checks PushRouter.routeByType from a MainActivity. It checks which screen each type code opens
 * and whether it gets the id. It also checks how page URLs get the city and the token, and that
 * disabled entries show a toast. Types that need a login open LoginActivity carrying the message
 * and continue after a login done there. Maintenance opens its classify screen with a year-card
 * flag that comes from the server. next takes each started intent off Robolectric's queue, so each
 * check sees only what the route just before it started.
 */
package com.ralrarex.homeservice.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.service.BookingEndpoints;
import com.example.service.LoginEndpoints;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.PushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * PushRouter is a singleton shared by every test.
     */
    private final PushRouter router = PushRouter.getInstance();

    private static Intent next() {
        // Removes the intent from the queue, so the next call returns the following one, or null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Keeps the part after the last dot, e.g. "com.ralrarex.homeservice.MainActivity" becomes
        // "MainActivity". A null intent gives null.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Logs in on the login screen the router opened, with the code the server sent. */
    private void login(Activity login, String mobile) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.cb_get_code).performClick();
        // The code is read from the server once it has recorded one for this mobile.
        assertTrue(AppHost.waitFor(() -> LoginEndpoints.sentCode(host.server, mobile) != null));
        ((TextView) login.findViewById(R.id.et_code)).setText(LoginEndpoints.sentCode(host.server, mobile));
        AppHost.settle(1200);
        login.findViewById(R.id.btn_phone_login).performClick();
        // The login screen finishes once the login succeeds, and the router then carries on with
        // the waiting route.
        assertTrue(AppHost.waitFor(login::isFinishing));
    }

    @Test
    public void eachScreenTypeOpensItsScreenWithTheIdItNames() {
        host.login("13900001111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row {"e maintenance", "1", ...} tries both codes "e" and "maintenance" with is_package 1
        // and expects MaintainPackageActivity. With 0 they open MaintainSingleActivity instead.
        String[][] routes = { // types, is_package, the screen, whether it is handed the id
                {"b wxfw", "-1", "RepairActivity", ""}, {"h sqmd", "-1", "StoreActivity", ""},
                {"c jjfw", "-1", "FurnitureServiceActivity", ""}, {"d jjwx", "-1", "FurnitureRepairActivity", ""},
                {"e maintenance", "1", "MaintainPackageActivity", "id"}, {"e maintenance", "0", "MaintainSingleActivity", "id"},
                {"f household", "0", "FurnitureServiceDetailActivity", "id"}, {"g service", "0", "OrderRepairActivity", "id"},
                {"i homerepair", "0", "FurnitureRepairActivity", "id"}, {"czshy", "0", "RechargeActivity", ""},
                {"qb", "0", "MyWalletActivity", ""}, {"yhj", "0", "CouponActivity", ""},
                {"yecz", "0", "RechargeAccountActivity", ""}, {"hycz", "0", "BuyMemberCardActivity", "id"},
                {"3", "0", "MainActivity", ""}};
        for (String[] route : routes) {
            for (String type : route[0].split(" ")) {
                // Every route gets the id "1002", so only the screens marked "id" should carry it.
                router.routeByType(main, "洗衣机", "1", type, "", "", "1002", Integer.parseInt(route[1]), false);
                Intent intent = next();
                assertEquals(type, route[2], screen(intent));
                // Searches the extras' text for "1002". Rows without "id" must not carry it
                // anywhere in their extras.
                assertEquals(type, !route[3].isEmpty(), String.valueOf(intent.getExtras()).contains("1002"));
            }
        }
        router.routeByType(main, "洗衣机", "1", "service", "", "", "1002", 0, false);
        // Starts the order screen the "service" route opened, to check that the name passed to the
        // router reaches its views.
        Activity order = AppHost.start(next());
        assertTrue(AppHost.waitFor(() -> AppHost.texts(order.getWindow().getDecorView()).contains("洗衣机")));
    }

    @Test
    public void pagesAndMainTabsOpenAndDisabledOnesSaySo() {
        host.login("13900002222");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String page = host.server.url() + "/api/v2/get_html.php?name=summer";
        router.routeByType(main, "夏季特惠", "0", "city", page, "", "", -1, false);
        Intent h5 = next();
        assertEquals("AndroidH5Activity", screen(h5));
        // Type "city" adds the city id 1 and the logged-in user's token to the page URL.
        assertEquals(page + "&cityId=1&token=token-13900002222", h5.getStringExtra("url"));
        assertEquals("夏季特惠", h5.getStringExtra("title"));
        router.routeByType(main, "优惠券", "0", "h5", page, "", "", -1, false);
        // Type "h5" opens the page with its URL unchanged.
        assertEquals(page, next().getStringExtra("url"));

        router.routeByType(main, "会员", "2", "2", "", "", "", -1, false);
        // Type "2" opens MainActivity on tab 2.
        assertEquals(2, next().getIntExtra("type", -1));
        router.routeByType(main, "即将上线", "0", "disable", page, "", "", -1, false);
        assertEquals("即将上线，敬请期待！", ShadowToast.getTextOfLatestToast());
        router.routeByType(main, "即将上线", "1", "disable", "", "", "", -1, false);
        // Both disabled routes show the toast, with or without a page, so two toasts are counted.
        assertEquals(2, ShadowToast.shownToastCount());
        // No disabled route starts a screen.
        assertNull(next());
    }

    @Test
    public void routesThatNeedALoginAskForItAndGoOnAfterIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no user logged in, each of these types opens the login screen instead.
        for (String type : new String[] {"g", "service", "qb", "yhj", "yecz", "hycz"}) {
            router.routeByType(main, "", "1", type, "", "", "", 0, false);
            Intent intent = next();
            assertEquals(type, "LoginActivity", screen(intent));
            // Login type 8 and the push message carrying the original type let the router continue
            // after the login.
            assertEquals(8, intent.getIntExtra("BUNDLE_KEY_LOGIN_TYPE", 0));
            assertEquals(type, ((PushMessage) intent.getSerializableExtra("BUNDLE_KEY_PUSH_MSG")).getType());
        }
        router.routeByType(main, "会员", "2", "2", "", "", "", -1, false);
        // Tab 2 opens without a login.
        assertEquals("MainActivity", screen(next()));

        String page = host.server.url() + "/api/v2/get_html.php?name=coupon";
        router.routeByType(main, "轻松资讯", "0", "qszx", page, "", "", -1, false);
        login(AppHost.follow(), "13900003333");
        Intent h5 = next();
        assertEquals("AndroidH5Activity", screen(h5));
        // After the login the H5 route carries on. Its URL gets only the new token, with no city
        // id, unlike type "city".
        assertEquals(page + "&token=token-13900003333", h5.getStringExtra("url"));

        // Clearing the token logs the user out before tab 3 is requested.
        AppPreferences.getInstance().setToHomeAccessToken(null);
        router.routeByType(main, "我的", "2", "3", "", "", "", -1, false);
        login(AppHost.follow(), "13900003333");
        Intent tab = next();
        assertEquals("MainActivity", screen(tab));
        // Tab 3 needs a login and opens on tab 3 once it is done.
        assertEquals(3, tab.getIntExtra("type", -1));
    }

    @Test
    public void maintenanceChecksTheYearCardOfALoggedInUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        router.routeByType(main, "家电保养", "1", "byfw", "", "", "", -1, false);
        Intent classify = next();
        assertEquals("MaintainClassifyActivity", screen(classify));
        // Without a login there is no year-card check, so the extra is absent.
        assertFalse(classify.hasExtra("has_yearcard"));

        Map<String, Object> user = host.login("13900004444");
        // The lambda cannot assign a local variable, so the intent it finds is kept in a
        // one-element array.
        Intent[] opened = new Intent[1];
        router.routeByType(main, "家电保养", "1", "a", "", "", "", -1, false);
        // With a login the router asks the server about the year card first, so the screen opens
        // later and has to be waited for.
        assertTrue(AppHost.waitFor(() -> (opened[0] = next()) != null));
        assertEquals("MaintainClassifyActivity", screen(opened[0]));
        assertFalse(opened[0].getBooleanExtra("has_yearcard", true));
        // Activates a year card for the user, so the same route now opens with has_yearcard true.
        BookingEndpoints.activateCard(host.server, user, "YK10000001");
        router.routeByType(main, "家电保养", "1", "byfw", "", "", "", -1, false);
        assertTrue(AppHost.waitFor(() -> (opened[0] = next()) != null));
        assertTrue(opened[0].getBooleanExtra("has_yearcard", false));

        // The server rejects this token, so the route ends with the login toast and opens no
        // screen.
        AppPreferences.getInstance().setToHomeAccessToken("token-expired");
        router.routeByType(main, "家电保养", "1", "byfw", "", "", "", -1, false);
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(next());
    }
}
