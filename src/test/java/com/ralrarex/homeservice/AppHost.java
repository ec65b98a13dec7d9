package com.ralrarex.homeservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.service.BackendServer;
import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.TextPreferences;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app's host for the tests and the start: the backend stand-in on loopback (the app is pointed at it
 * through homeservice.server), and the main looper run while the app's requests come back.
 */
public class AppHost extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Exception {
        // each test has a new application: the app's singletons must not keep the last one's preferences
        for (Class<?> type : new Class<?>[] {AppPreferences.class, TextPreferences.class}) {
            Field instance = type.getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MyApplication.setLastHomeKeyTime(0);
        server = BackendServer.launch(0);
        System.setProperty("homeservice.server", server.url());
    }

    @Override
    protected void after() {
        try {
            // the answers to requests still in flight reach this test's screens, not the next test's looper
            Dispatcher dispatcher = dispatcher();
            for (int round = 0; round < 5 && (round == 0 || dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() > 0); round++) {
                // an answer may ask again: wait until no request is left in flight
                answered();
            }
            // the home-key receiver is kept in a static field: let the next test's application register its own
            Field receiver = MyApplication.class.getDeclaredField("homeKeyReceiver");
            receiver.setAccessible(true);
            receiver.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("homeservice.server");
        server.stop();
    }

    private static Dispatcher dispatcher() {
        try {
            Field client = HttpClient.class.getDeclaredField("sOkHttpClient");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).getDispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until no request is in flight and the answers are handed to the screens; false after 10 s. */
    public static boolean answered() {
        Dispatcher dispatcher = dispatcher();
        boolean idle = waitFor(() -> dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return idle;
    }

    /** Logs a user in as the app keeps a login (its access token and mobile); the server knows the user. */
    public Map<String, Object> login(String mobile) {
        Map<String, Object> user = server.user(mobile);
        AppPreferences.getInstance().setToHomeAccessToken((String) user.get("user_access_token"));
        AppPreferences.getInstance().setLoginMobile(mobile);
        return user;
    }

    /** Runs the main looper (the clock moving on 100 ms a step) until the condition holds; false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(10);
        }
    }

    /** Runs the main looper for a while of the app's clock, giving the requests in flight time to answer. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** The next activity the app started, created and shown; null when it started none. */
    public static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Starts the activity of an intent as Android does, up to resumed and shown. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown dialog, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
