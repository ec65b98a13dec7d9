/*
 * Robolectric tests of the screen shown after an order is paid. Each test builds a wallet-paid
 * order on the test backend held by the AppHost rule and opens the result screen with the extras
 * the pay screen sends. The tests then check the points line, the red-packet popup and its share
 * dialog, the two exit buttons, and the rating flow that ends in a share window. Orders come back
 * from the server as maps, and keys are set on them in place to change what the backend later
 * reports.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralrarex.homeservice.dialog.ShareDialog;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** An order of the logged-in user that has been paid from the wallet. */
    private Map<String, Object> paidOrder() {
        // Total 200 with 180 for members; the 180 recorded as paid_amount is the figure that the
        // price extra and the expected points text repeat.
        Map<String, Object> order = host.server.newOrder(host.login("13800000002"), 2, "家电维修",
                Arrays.asList(map("htype_name", "空调", "desc", "不制冷", "num", 1, "price", 200)), 200, 180);
        order.put("paid", true);
        order.put("paid_amount", 180);
        return order;
    }

    /** The result screen as the pay screen opens it after paying. */
    private PayResultActivity open(Map<String, Object> order) {
        // The price extra of 180 matches the paid amount, so the points line is expected to read
        // 180. The order id ties the screen to the server's order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("type", "buy_now").putExtra("price", 180).putExtra("order_id", (String) order.get("order_id"));
        return (PayResultActivity) AppHost.start(intent);
    }

    @Test
    public void showsThePointsAndTheRedPacketToShare() {
        PayResultActivity result = open(paidOrder());
        // The popup is checked through waitFor rather than at once, and the score text is only
        // read after the popup has shown.
        assertTrue(AppHost.waitFor(() -> result.redPacketPopup != null && result.redPacketPopup.isShowing()));
        assertEquals("本次消费获得180积分", result.mTvScore.getText().toString());
        assertEquals("分享给好友，一起领红包",
                ((TextView) result.redPacketPopup.getContentView().findViewById(R.id.iv_tip)).getText().toString());

        // One click on the popup's commit view is expected both to open a ShareDialog and to
        // dismiss the popup.
        result.redPacketPopup.getContentView().findViewById(R.id.iv_commit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertFalse(result.redPacketPopup.isShowing());
    }

    @Test
    public void buttonsGoToTheOrderAndHome() {
        PayResultActivity result = open(paidOrder());
        result.mTvCheckOrder.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call for the home
        // button sees only the intent that button started.
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(result.isFinishing());

        result.mTvBackHome.performClick();
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 only comes back when the extra is missing, so reading 0 proves the
        // home intent really carries type 0.
        assertEquals(0, main.getIntExtra("type", -1));
    }

    @Test
    public void aFinishedServiceAsksForItsRatingAndAGoodOneOffersAShare() {
        Map<String, Object> finished = paidOrder();
        finished.put("finished", true);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's answer turns the rating prompt on
        // The rating prompt depends on a non-zero order-comment setting stored after the start
        // screen's request, so the result screen is opened only after this wait.
        assertTrue(AppHost.waitFor(() -> AppPreferences.getInstance().getOrderComment() != 0));
        PayResultActivity result = open(paidOrder());
        // The rating screen is started for a result, which is why the for-result queue is peeked
        // rather than the plain started-activity queue.
        assertTrue(AppHost.waitFor(() -> shadowOf(result).peekNextStartedActivityForResult() != null));
        Intent rate = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());

        EvaluateActivity evaluate = (EvaluateActivity) AppHost.start(rate);
        assertEquals("家电维修服务", evaluate.mTvServiceDetail.getText().toString());
        // Choosing the fifth star and then submitting is expected to store a score of 5 in the
        // order's comment and finish with result code 1.
        evaluate.mIvComment5.performClick();
        evaluate.mTvCommitComment.performClick();
        assertTrue(AppHost.waitFor(evaluate::isFinishing));
        assertEquals(5, ((Map<?, ?>) finished.get("comment")).get("score"));
        assertEquals(1, shadowOf(evaluate).getResultCode());

        // Delivering the rating screen's result code 1 and intent back to the result screen is
        // what opens its share window.
        shadowOf(result).receiveResult(rate, 1, shadowOf(evaluate).getResultIntent());
        assertTrue(result.shareWindow.isShowing());
    }
}
