package com.ralrarex.homeservice.app;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.CartListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** What the tests of the older screens share: starting a screen as the host does, finding a shown text. */
final class Screens {
    private Screens() {
    }

    /** Starts a screen with an intent's extras (name, value, ...), as the host starts it by its manifest entry. */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        // the carts are kept in static fields across screens: each test starts with empty ones
        CartListView.clearCart();
        PriceFormatter.clear();
        return open(type, extras);
    }

    /** Starts a screen as start does, keeping the carts the test filled so far. */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come as name and value pairs, so an odd count fails on the last name. Integers
        // and booleans keep their type. Any other value is cast to String, so other types fail
        // with a ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        // setup takes the screen through create, start and resume, as the host would before a user
        // sees it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible text view under a view that shows a text, or null. */
    static TextView find(View view, String text) {
        // A hidden view hides its whole subtree, so the search never enters it. A match must be
        // the text view's whole text.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The search goes depth first and returns the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /** Waits until the app starts an activity of a type (the latest it started), and starts it as Android does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        assertTrue(type.getName(), AppHost.waitFor(() -> {
            Intent latest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return latest != null && latest.getComponent().getClassName().equals(type.getName());
        }));
        // The cast is unchecked, but the wait above has already matched the started intent's class
        // to the type.
        return (T) AppHost.follow();
    }

    /** Picks the first day and its first period of an order screen's address and time view, once its address shows. */
    static void pickTime(Activity screen) {
        View addressDate = screen.findViewById(R.id.v_address_date);
        // The time row is used only once the address shows, some text is shown and no dialog
        // covers the screen.
        assertTrue(AppHost.waitFor(() -> addressDate.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE
                && !AppHost.texts(addressDate).isEmpty() && AppHost.dialog() == null));
        addressDate.findViewById(R.id.rl_time).performClick();
        ViewGroup flipper = (ViewGroup) addressDate.findViewById(R.id.df_day_time);
        // The flipper's first child holds the days and its second the periods of the chosen day,
        // so the day is tapped first.
        assertTrue(AppHost.waitFor(() -> flipper.getVisibility() == View.VISIBLE));
        ((ViewGroup) flipper.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) flipper.getChildAt(1)).getChildAt(0).performClick();
    }

    /** Gives a user a saved address (as the address screens save it) in Shenzhen's Futian district. */
    static Map<String, Object> address(Map<String, Object> user, int idx) {
        Map<String, Object> address = map("address_idx", idx, "contactor", "张三", "mobile", "13800138000",
                "detail", "深圳市福田区深南大道1号", "original_detail", "", "doorplate", "101室", "city", 1, "dist", 101,
                "udefault", 1, "loc_point", map("lat", 0.0, "lng", 0.0));
        // The address is stored on the fake server's user, so only screens that load after this
        // see it. It is returned so a test can read or change the saved entry.
        list(user, "addresses").add(address);
        return address;
    }
}
