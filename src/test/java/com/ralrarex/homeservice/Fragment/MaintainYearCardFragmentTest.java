/*
 * Robolectric tests for the year-card page, position 2 of the classify screen, in three account
 * states. Without a card in use, the cards on sale are listed, and "buy" creates an order and
 * hands the price to the pay-type screen and then to the Alipay order string. With nobody logged
 * in, "buy" and the login button both start login. With a card in use, the page becomes a form for
 * picking appliances, and the order it submits is confirmed and marked paid against the card.
 * Helpers from other test classes provide logins, addresses, time picking and started-for-result
 * intents.
 */
package com.ralrarex.homeservice.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.ConfirmOrderActivity;
import com.ralrarex.homeservice.FurnitureRepairOrderActivityTest;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.MaintainClassifyActivity;
import com.ralrarex.homeservice.MaintainClassifyActivityTest;
import com.ralrarex.homeservice.MyYearCardActivity;
import com.ralrarex.homeservice.MyYearCardActivityTest;
import com.ralrarex.homeservice.PayResultActivity;
import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaintainYearCardFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void withoutACardInUseTheCardsOnSaleAreListedAndOneIsBought() {
        // Logged in with no card in use, so the fragment shows cards for sale instead of the
        // booking form.
        host.login("13800000000");
        MyYearCardActivity mine = (MyYearCardActivity) AppHost.start(new Intent(
                Robolectric.buildActivity(MainActivity.class).setup().get(), MyYearCardActivity.class));
        // The buy button on the user's card screen starts the classify screen; that intent is
        // started by hand so the flow matches a real tap.
        mine.findViewById(R.id.tv_buy_year_card).performClick();
        MaintainClassifyActivity classify = (MaintainClassifyActivity) AppHost.start(shadowOf(mine).getNextStartedActivity());
        AppHost.settle(300);
        MaintainYearCardFragment cards = MaintainPackageFragmentTest.page(classify, 2);
        assertTrue(AppHost.waitFor(() -> cards.cardAdapter != null));
        AppHost.settle(200);
        assertTrue(AppHost.texts(cards.listView).containsAll(Arrays.asList(
                "家电保养年卡(标准版)", "上门服务3次", "299", "原价:￥399", "家电保养年卡(家庭版)")));
        // For a logged-in user the login prompt inside the empty container stays hidden.
        assertEquals(View.GONE, cards.nullContainer.findViewById(R.id.rl_login).getVisibility());
        cards.listView.getChildAt(0).findViewById(R.id.item_maintain_year_card_buy).performClick();
        // Buying the first card is expected to start the pay-type screen for a result, with order
        // id "1", type "yearcard" and the card's price.
        ShadowActivity.IntentForResult pay = FurnitureRepairOrderActivityTest.startedForResult(classify);
        assertEquals(PayTypeActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("1", pay.intent.getStringExtra("order_id"));
        assertEquals("yearcard", pay.intent.getStringExtra("type"));
        assertEquals("299", pay.intent.getStringExtra("price"));

        // Alipay is handed the order string of the card's price
        PayTypeActivity payType = (PayTypeActivity) AppHost.start(pay.intent);
        // Cleared so that the check below sees only the order string built by this payment.
        PayTask.lastPayInfo = null;
        payType.findViewById(R.id.ll_alipay).performClick();
        payType.findViewById(R.id.tv_pay).performClick();
        // The failure toast marks that the pay call has returned and the order string has been
        // recorded.
        assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // The price extra "299" reaches the order string formatted with two decimals, as "299.00",
        // next to the card's name as subject.
        assertTrue(PayTask.lastPayInfo.contains("&subject=\"家电保养年卡(标准版)\"&total_fee=\"299.00\""));
    }

    @Test
    public void nobodyLoggedInIsAskedToLogInToBuy() {
        // The classify screen is opened straight on its year-card page here; `follow` takes the
        // activity that this call started.
        MaintainClassifyActivity.startWithYearCard(Robolectric.buildActivity(MainActivity.class).setup().get(), true, false);
        MaintainClassifyActivity classify = (MaintainClassifyActivity) AppHost.follow();
        AppHost.settle(300);
        MaintainYearCardFragment cards = MaintainPackageFragmentTest.page(classify, 2);
        assertTrue(AppHost.waitFor(() -> cards.cardAdapter != null));
        AppHost.settle(200);
        // With no login, the buy button starts login for a result instead of payment.
        cards.listView.getChildAt(0).findViewById(R.id.item_maintain_year_card_buy).performClick();
        ShadowActivity.IntentForResult login = FurnitureRepairOrderActivityTest.startedForResult(classify);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login button in the empty container also starts login for a result.
        cards.nullContainer.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                FurnitureRepairOrderActivityTest.startedForResult(classify).intent.getComponent().getClassName());
    }

    @Test
    public void withACardInUseAppliancesAreBookedOnIt() {
        // The user gets a card with 3 services left and a default address, which turns the
        // year-card page into the booking form.
        Map<String, Object> card = MyYearCardActivityTest.loginWithCard(host, "YK10000001");
        FurnitureRepairOrderActivityTest.loginWithAddress(host);
        MaintainClassifyActivity classify = MaintainClassifyActivityTest.open();
        MaintainYearCardFragment form = MaintainPackageFragmentTest.page(classify, 2);
        // The form's adapter for selected appliances being set marks that the card and appliances
        // have loaded.
        assertTrue(AppHost.waitFor(() -> form.selectedAdapter != null));
        AppHost.settle(200);
        assertEquals("上门服务3次(剩余3次)", form.serviceCountText.getText().toString());
        assertEquals("您本次可以选择3台家电:", form.tipText.getText().toString());
        // Submitting with nothing selected only shows the toast and starts no screen.
        form.submitButton.performClick();
        assertEquals("请先选择需要保养家电", ShadowToast.getTextOfLatestToast());

        GridView homes = form.gridView;
        // Grid items 0 and 2 are selected, so the count reads 2; each stays within the 3 the tip
        // allows.
        homes.performItemClick(homes.getChildAt(0), 0, 0);
        homes.performItemClick(homes.getChildAt(2), 2, 2);
        assertEquals("2", form.selectedCountText.getText().toString());
        form.submitButton.performClick();
        // Submitting may finish after a request, so the test waits for a started activity before
        // taking it.
        AppHost.waitFor(() -> shadowOf(classify).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult next = FurnitureRepairOrderActivityTest.startedForResult(classify);
        assertEquals("yearcard", next.intent.getStringExtra("type"));
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) AppHost.start(next.intent);
        // The confirm screen shows its content view only once its data has loaded; it lists both
        // appliances at their unit prices with a total of "￥0", and no coupon row.
        assertTrue(AppHost.waitFor(() -> confirm.findViewById(R.id.ll_bg).getVisibility() == View.VISIBLE));
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(
                "空调清洗(单价80)  ×1", "油烟机清洗(单价150)  ×1", "￥0")));
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_coupon_bg).getVisibility());

        // The default address must be shown before a time is picked and "next" is pressed.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(confirm.findViewById(R.id.rl_default_addr)).size() > 0));
        AppHost.settle(500);
        FurnitureRepairOrderActivityTest.pickTime(confirm, confirm.findViewById(R.id.rl_time));
        AppHost.settle(300);
        confirm.findViewById(R.id.tv_next).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        Intent result = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The server's single order is marked as a year-card order and paid, and the card's
        // remaining count drops from 3 to 2 for this one order of two appliances.
        Map<String, Object> order = host.server.orders.get(0);
        assertEquals(order.get("order_id"), result.getStringExtra("order_id"));
        assertEquals(1, order.get("is_yearcard"));
        assertEquals(true, order.get("paid"));
        assertEquals(2, card.get("last_times"));
    }
}
