/*
 * Checks the score screen. The account has a score of 25 and two log entries, added oldest first.
 * The total shows 25, and the first row is the newer entry with a plus sign before its points,
 * which shows that the list is ordered newest first.
 */
package com.ralrarex.homeservice.app;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void showsTheScoreAndItsChangesNewestFirst() {
        Map<String, Object> user = host.login("13800138000");
        user.put("score", 25);
        list(user, "score_log").add(map("desc", "每日签到", "score", 5, "add_time", "2026-12-01 09:00"));
        list(user, "score_log").add(map("desc", "订单消费", "score", 20, "add_time", "2026-12-05 18:00"));

        MyScoreActivity screen = Screens.start(MyScoreActivity.class);
        TextView total = (TextView) screen.findViewById(R.id.tv_score_total);
        assertTrue(AppHost.waitFor(() -> "25".equals(total.getText().toString())));
        ListView list = (ListView) screen.findViewById(R.id.lv_scores);
        // The first row is built straight from the adapter; a positive change of 20 is shown as
        // +20.
        assertEquals(Arrays.asList("订单消费", "+20", "2026-12-05 18:00"),
                AppHost.texts(list.getAdapter().getView(0, null, list)));
    }
}
