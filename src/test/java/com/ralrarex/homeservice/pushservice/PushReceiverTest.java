/*
 * Drives the app's push handling end to end under Robolectric, against the server that the AppHost
 * rule provides. One test goes through a WeChat login that then asks for a phone number and code.
 * It checks that the push client id is bound to that account by exactly one bind request. The
 * other two push JSON messages through PushManager and inspect the posted notifications and the
 * screens their content intents open. notifications() is the shared way to read what was posted,
 * and it pauses first so that pending work can finish. JUnit builds a new test instance, and so a
 * new AppHost, for each test.
 */
package com.ralrarex.homeservice.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.service.BackendServer;
import com.example.service.LoginEndpoints;
import com.igexin.sdk.PushManager;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public AppHost host = new AppHost();

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> notifications() {
        AppHost.settle(200);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Values are spliced in unescaped, so a title or url holding a quote or backslash would break
     * the JSON. show is the field the last test varies: 2 posts a notification and 1 posts none.
     */
    private static String message(String title, String url, int show) {
        return "{\"id\":\"m1\",\"title\":\"" + title + "\",\"text\":\"7月31日前预约享8折\",\"url\":\"" + url
                + "\",\"show\":" + show + ",\"type\":1,\"exp\":1470000000}";
    }

    @Test
    public void theClientIdIsBoundToTheAccountOnceWhenAPhoneIsBoundAfterWechat() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("BUNDLE_KEY_LOGIN_TYPE", 7);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.rl_wechat_login).performClick();
        LoginActivity.launchWithRespCode(login, "wxcode9");
        // Hands the activity the login started back to the same LoginActivity as a new intent,
        // completing the WeChat round trip. The account checked at the end is the server's user
        // "token-wx-wxcode9", matching the code given here.
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> login.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE));
        ((TextView) login.findViewById(R.id.et_phone)).setText("13900009999");
        login.findViewById(R.id.cb_get_code).performClick();
        // The code is read back from the server, so the test types exactly what the server issued
        // for this number.
        assertTrue(AppHost.waitFor(() -> LoginEndpoints.sentCode(host.server, "13900009999") != null));
        ((TextView) login.findViewById(R.id.et_code)).setText(LoginEndpoints.sentCode(host.server, "13900009999"));
        AppHost.settle(1200);
        login.findViewById(R.id.btn_phone_login).performClick();

        assertTrue(AppHost.waitFor(() -> AppPreferences.getInstance().isGetuiBound()));
        // The extra pause gives a repeated bind request time to reach the server, so the count of
        // one below also rules out a second bind.
        AppHost.settle(500);
        String clientId = PushManager.getInstance().getClientid(app);
        assertEquals(1, host.server.requests.stream().filter(r -> r.startsWith("/api/v2/bind_client_id.php")).count());
        // The server must hold exactly one client id record for this account, and it must equal
        // the id PushManager reports for the app.
        assertEquals(Collections.singletonList(BackendServer.map("client_id", clientId)),
                BackendServer.list(host.server.users.get("token-wx-wxcode9"), "client_ids"));
    }

    @Test
    public void aPushedMessageShowsANotificationThatOpensItsPage() {
        String url = host.server.url() + "/api/v2/get_html.php?name=summer";
        PushManager.getInstance().pushMessage(app, message("夏季空调清洗", url, 2));
        // get(0) throws if nothing was posted, so a missing notification fails here.
        Notification notification = notifications().get(0);
        assertEquals("夏季空调清洗", shadowOf(notification).getContentTitle().toString());
        assertEquals("7月31日前预约享8折", shadowOf(notification).getContentText().toString());

        // Starting the intent saved in the notification's PendingIntent shows the screen a tap
        // would open.
        Activity page = AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
        // The page's WebView must have loaded the message url unchanged, and the message title
        // must appear among the page's texts.
        assertEquals(url, shadowOf(((android.webkit.WebView) page.findViewById(R.id.web_h5))).getLastLoadedUrl());
        assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("夏季空调清洗"));
    }

    @Test
    public void aMessageWithoutPageOpensTheMainScreenAndOnlyShownMessagesNotify() {
        PushManager.getInstance().pushMessage(app, message("新用户注册送优惠券", "", 2));
        // An empty url sends the notification to MainActivity instead of a page.
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(AppHost.start(open) instanceof MainActivity);

        // A message with show 1 must post nothing, so the count stays at the one notification from
        // the first message.
        PushManager.getInstance().pushMessage(app, message("静默消息", "", 1));
        assertEquals(1, notifications().size());
    }
}
