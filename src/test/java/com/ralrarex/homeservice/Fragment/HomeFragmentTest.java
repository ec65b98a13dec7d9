/*
 * Robolectric tests of the home tab of the main screen, run against AppHost's backend server. They
 * check the modules loaded for the chosen city, and where tiles, banners and title links lead with
 * and without a login. They also cover the message badge and message center, and the reload when
 * the city changes by location or through the city picker. Helpers start the main screen, find a
 * view by its exact text, tap its nearest clickable ancestor and name the screen that click
 * started.
 */
package com.ralrarex.homeservice.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    @After
    public void noFix() {
        // setPosition is static, so clearing it after each test keeps a fix set by one test out of
        // the next.
        LocationClient.setPosition(null);
    }

    /** The main screen on its home tab, once the modules of the city are shown. */
    static MainActivity home(String shown) {
        MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits until the given text is among the visible texts of the whole window.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains(shown)));
        return main;
    }

    /** Taps the tile (the nearest clickable parent) that shows a text; the class name of the screen it opened. */
    static String tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matching text to the first ancestor with a click listener. The text must
        // be shown, and some ancestor must have a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return opened();
    }

    static String opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each call sees a newer start.
        // The regex drops the package, so ...StoreActivity becomes StoreActivity.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static View find(View view, String text) {
        // Searches depth-first in child order. The first text view whose whole text equals the
        // given one wins, and null means none matched.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheModulesOfTheCityAndOpensEachTileThroughTheRouter() {
        MainActivity main = home("深圳热门服务");
        View root = main.getWindow().getDecorView();
        // The server logs each request as its path and parameters, so this checks that the modules
        // were asked for city 1.
        assertTrue(host.server.requests.contains("/api/v2/get_app_function.php?{city_id=1}"));
        assertTrue(AppHost.texts(root).containsAll(java.util.Arrays.asList("家电维修", "空调维修", "套餐价：158", "深圳")));
        // the title bar turns from transparent to blue once the page scrolls
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_buttom_line).getVisibility());
        main.findViewById(R.id.pull_scrollView).scrollTo(0, 400);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_buttom_line).getVisibility());

        assertEquals("RepairActivity", tap(root, "家电维修"));
        assertEquals("AndroidH5Activity", tap(root, "深圳夏季空调清洗8折"));
        ViewPager banner = (ViewPager) main.findViewById(R.id.top_viewpager);
        // The pager keeps neighbouring pages as children. The page whose left edge equals the
        // scroll offset is the one on screen.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick(); // the banner shown
            }
        }
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The banner opens its page with city 1 in the query.
        assertTrue(h5.getStringExtra("url").endsWith("get_html.php?name=yearcard&cityId=1"));
        // stores need a login: nobody is logged in, so the login screen opens instead
        main.findViewById(R.id.ll_home_modular_title_more).performClick();
        assertEquals("LoginActivity", opened());
        assertEquals("LoginActivity", tap(root, "社区门店"));

        // With a login, the same tiles that led to the login screen open stores.
        host.login("13800000001");
        assertEquals("StoreActivity", tap(root, "附近门店"));
        assertEquals("StoreActivity", tap(root, "社区门店"));
    }

    @Test
    public void theBadgeCountsTheMessagesThatTheMessageCenterListsAndOpens() {
        // The count and city tag are stored before the screen opens, so the badge reads 2 the
        // first time it shows.
        AppPreferences.getInstance().setMessageListCount(2);
        AppPreferences.getInstance().setCityTag("city_1");
        home("深圳热门服务");
        assertEquals(View.VISIBLE, HomeFragment.badgeView.getVisibility());
        assertEquals("2", HomeFragment.badgeView.getText().toString());

        HomeFragment.feedLayout.performClick();
        Activity messages = AppHost.follow();
        ListView list = (ListView) messages.findViewById(R.id.lv_message_list);
        // Opening the message center lists two messages, resets the stored count to 0 and hides
        // the badge.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 2));
        assertEquals(java.util.Arrays.asList("夏季空调清洗8折", "7月31日前预约空调清洗享8折", "2016-07-01 10:00"),
                AppHost.texts(list).subList(0, 3));
        assertEquals("福田店开业", AppHost.texts(list).get(3));
        assertEquals(0, AppPreferences.getInstance().getMessageListCount());
        assertEquals(View.GONE, HomeFragment.badgeView.getVisibility());

        // The second row opens stores and the first opens a web page.
        list.getChildAt(1).performClick();
        assertEquals("StoreActivity", opened());
        list.getChildAt(0).performClick();
        assertEquals("AndroidH5Activity", opened());
    }

    @Test
    public void locatedInAnotherCityOffersToSwitchAndReloadsForIt() {
        // A fix in another city. Its first field is the latitude that the switch stores.
        LocationClient.setPosition("39.9087,116.4605,北京市,北京市,朝阳区,建国路");
        MainActivity main = home("深圳热门服务");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("你所在城市与选择城市不符，是否切换？\n"));

        // Confirming the switch reloads the tab for city 2 and stores that city's code, tag and
        // latitude.
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("北京热门服务")));
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("北京"));
        assertEquals(2, AppPreferences.getInstance().getCityCode());
        assertEquals("city_2", AppPreferences.getInstance().getCityTag());
        assertEquals("39.9087", AppPreferences.getInstance().getLatitude());
    }

    @Test
    public void choosingACityReloadsTheHomeTabForIt() {
        MainActivity main = home("深圳热门服务");
        main.findViewById(R.id.ll_selected_city).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The picker is handed the current city code, 1, and marks the first row as selected.
        assertEquals(1, request.intent.getIntExtra("BUNDLE_KEY_CITY_CODE", 0));
        Activity select = AppHost.start(request.intent);
        ListView cities = (ListView) select.findViewById(R.id.lv_city_list);
        assertTrue(AppHost.waitFor(() -> cities.getChildCount() == 2));
        assertEquals(View.VISIBLE, cities.getChildAt(0).findViewById(R.id.iv_select).getVisibility());

        cities.performItemClick(cities.getChildAt(1), 1, 1);
        assertTrue(select.isFinishing());
        // The result is cancelled and has no data, yet the tab still reloads for the city picked
        // in the list.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("北京热门服务")));
        assertTrue(host.server.requests.contains("/api/v2/get_app_function.php?{city_id=2}"));
        // Modules of city 1 are gone after the reload.
        assertFalse(AppHost.texts(main.getWindow().getDecorView()).contains("家电保养"));
    }

    @Test
    public void aTitlesMoreLinkOpensItsPageWithItsOwnSecondLink() {
        MainActivity main = home("深圳热门服务");
        // The listener on the more link gives access to its fragment. A new listener for a made-up
        // h5 entry shows how url and sub_url reach the web screen's extras.
        HomeEntryTypeClickListener more = (HomeEntryTypeClickListener) shadowOf((View) main.findViewById(R.id.ll_home_modular_title_more)).getOnClickListener();
        HomeInfoBean.DataEntity entity = new Gson().fromJson("{\"name\":\"热门服务\",\"show_type\":0,\"type\":\"h5\","
                + "\"url\":\"http://m.example/hot\",\"sub_url\":\"http://m.example/hot/rules\"}", HomeInfoBean.DataEntity.class);
        new HomeEntryTypeClickListener(more.fragment, entity).onClick(null);
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://m.example/hot", h5.getStringExtra("url"));
        assertEquals("http://m.example/hot/rules", h5.getStringExtra("BTN_URL"));
    }
}
