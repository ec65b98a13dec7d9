/*
 * Tests that MessageActivity recovers from a network failure. Pointing the "homeservice.server"
 * property at a closed local port makes the first load fail, showing the error panel and a toast.
 * After the property is pointed back at the test server, the retry button loads one message and
 * hides the panel.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void retriesAfterAFailure() {
        // Set before the start so the first request goes to port 1, where nothing listens.
        System.setProperty("homeservice.server", "http://127.0.0.1:1");
        Activity messages = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        View error = messages.findViewById(R.id.ll_load_error);
        assertTrue(AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());

        // Changing the property here is enough for the retried request to reach the test server.
        System.setProperty("homeservice.server", host.server.url());
        messages.findViewById(R.id.error_btn_retry).performClick();
        ListView list = (ListView) messages.findViewById(R.id.lv_message_list);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("夏季空调清洗8折", AppHost.texts(list).get(0));
    }
}
