/*
 * Checks that the rating screen refuses to submit without a star and refuses the back key until a
 * rating is sent, while sending nothing to the server.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.ralrarex.homeservice.bean.OrderIndexCommentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void needsAStarAndCannotBeLeftUnrated() {
        // JSON holding only an order id is enough to build the entry the screen reads from its
        // extra.
        OrderIndexCommentBean.DataEntity order = new Gson().fromJson("{\"order_id\":\"1001\"}", OrderIndexCommentBean.DataEntity.class);
        EvaluateActivity evaluate = (EvaluateActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                EvaluateActivity.class).putExtra("order_index_comment_data", order));
        evaluate.mTvCommitComment.performClick();
        assertEquals("请先评价", ShadowToast.getTextOfLatestToast());

        evaluate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is refused with a toast. After settling, the screen is still open and the request
        // log is empty.
        assertEquals("请先提交评价!", ShadowToast.getTextOfLatestToast());
        AppHost.settle(300);
        assertFalse(evaluate.isFinishing());
        assertEquals(0, host.server.requests.size());
    }
}
