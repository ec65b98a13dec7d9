/*
 * Tests the feedback screen opened from the Mine tab. A submit first asks for text. A phone that
 * is given but malformed is rejected without contacting the server. With text and an empty phone,
 * the feedback is sent, a thanks toast shows and the screen finishes. The stored entry is read
 * back from the test server's list for the user.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.service.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFeedActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void feedbackNeedsTextAndAValidPhoneIfOneIsGivenThenIsStored() {
        Map<String, Object> user = host.login("13600002222");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.ll_opinion).performClick();
        MyFeedActivity feed = (MyFeedActivity) AppHost.start(shadowOf(main).getNextStartedActivity());
        EditText text = (EditText) feed.findViewById(R.id.et_feedback);
        EditText phone = (EditText) feed.findViewById(R.id.et_phone);

        feed.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        text.setText("师傅很准时");
        phone.setText("12345");
        // Without this wait the next click can be dropped, leaving the earlier toast in place.
        AppHost.settle(1200); // one click each 200 ms
        feed.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AppHost.settle(500);
        // Five digits fail the phone check, and the server must have recorded no request to the
        // feedback endpoint.
        assertFalse(host.server.requests.stream().anyMatch(r -> r.startsWith("/api/v2/feedback.php")));

        // An empty phone counts as not given, so the text alone is enough.
        phone.setText("");
        AppHost.settle(1200);
        feed.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppHost.waitFor(feed::isFinishing));
        assertEquals("您的反馈已提交!", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> stored = BackendServer.list(user, "feedback");
        // The single submission is entry 0 of the user's stored feedback.
        assertEquals("师傅很准时", stored.get(0).get("content"));
    }
}
