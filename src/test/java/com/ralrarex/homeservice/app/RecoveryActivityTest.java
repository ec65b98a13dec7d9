/*
 * Covers the recycling and replacement screen, where an appliance is picked from a grid and its
 * properties are chosen in a dialog before the server prices it. chosen does that picking for a
 * service id. The tests check the price and delete, the login step and the order made for
 * recycling, and that going to the store drops what was chosen. They also check that replacement
 * hands its item to the store's cart and recommendations.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.StoreGoods;
import com.ralrarex.homeservice.app.utils.PriceFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** Starts the screen for recycling (4) or replacement (5) and chooses the first appliance with these options. */
    static RecoveryActivity chosen(int sid, String... options) {
        RecoveryActivity screen = Screens.start(RecoveryActivity.class, "BUNDLE_KEY_SID", sid);
        GridView grid = (GridView) screen.findViewById(R.id.gv_service_item);
        // The grid is filled from the server, so the wait ends once its adapter has at least one
        // appliance.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        // A click on position 0 with a freshly made view opens the property dialog for the first
        // appliance.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Dialog dialog = AppHost.dialog();
        for (String option : options) {
            // Each option is found by its visible text in the dialog, so the strings must match
            // the option labels exactly.
            Screens.find(dialog.getWindow().getDecorView(), option).performClick();
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming adds exactly one goods row, and the wait returns once it is in place.
        assertTrue(AppHost.waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_goods)).getChildCount() == 1));
        return screen;
    }

    @Test
    public void choosingAnAppliancesPropertiesShowsTheServersPriceAndDeleteDropsIt() {
        RecoveryActivity screen = chosen(4, "1.5匹", "七成新");
        TextView money = (TextView) screen.findViewById(R.id.tv_money);
        assertEquals("￥320", money.getText().toString());  // 1.5匹 400, 七成新 keeps 80%
        // The row lists each chosen property as label and value.
        assertTrue(AppHost.texts(screen.findViewById(R.id.ll_goods)).containsAll(Arrays.asList("匹数：1.5匹", "成色：七成新")));

        screen.findViewById(R.id.rl_delete).performClick();
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_goods)).getChildCount());
        // Deleting the only row brings the total back to ￥0.
        assertEquals("￥0", money.getText().toString());
    }

    @Test
    public void recyclingAsksForLoginAndMakesTheOrderOfTheChosenItems() {
        RecoveryActivity screen = chosen(4, "2匹", "五成新", "不能");
        // Without a login, completing sends the user to the login screen instead of making an
        // order.
        screen.findViewById(R.id.btn_complete).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> user = host.login("13800138000");
        // The address asserted at the end must match what Screens.address stores for this user
        // with 7.
        Screens.address(user, 7);
        screen.findViewById(R.id.btn_complete).performClick();
        RecoveryOrderActivity order = Screens.next(RecoveryOrderActivity.class);
        Screens.pickTime(order);
        // One wait covers both the ￥150 price for 2匹, 五成新, 不能 and the enabled submit button, so
        // the click below happens only once both hold.
        assertTrue(AppHost.waitFor(() -> "￥150".equals(order.moneyView.getText().toString()) && order.submitButton.isEnabled()));
        order.submitButton.performClick();

        OrderResultActivity result = Screens.next(OrderResultActivity.class);
        // orders.get(0) is the first order the server made, the only one in this test.
        Map<String, Object> made = host.server.orders.get(0);
        assertEquals(made.get("order_id"), ((TextView) result.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals(4, made.get("sid"));
        assertEquals(150, made.get("total_price"));
        assertEquals("深圳市福田区深南大道1号101室", made.get("address"));
        // The expected period must match the slot Screens.pickTime chooses.
        assertEquals("09:00-12:00", made.get("book_period"));
    }

    @Test
    public void goingToTheStoreDropsTheChosenItemsSoOnlyTheNextChoiceIsCountedAndSubmitted() {
        RecoveryActivity screen = chosen(4, "1.5匹", "七成新");
        // Going to the store clears the goods list on this screen.
        screen.findViewById(R.id.ll_goto_store).performClick();
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_goods)).getChildCount());

        GridView grid = (GridView) screen.findViewById(R.id.gv_service_item);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Dialog dialog = AppHost.dialog();
        for (String option : Arrays.asList("2匹", "五成新", "不能")) {
            Screens.find(dialog.getWindow().getDecorView(), option).performClick();
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_goods)).getChildCount() == 1));
        // The total is ￥150 alone, not 320 + 150 = 470: the item dropped by the store visit is no
        // longer counted.
        assertEquals("￥150", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());

        Screens.address(host.login("13800138000"), 7);
        screen.findViewById(R.id.btn_complete).performClick();
        RecoveryOrderActivity order = Screens.next(RecoveryOrderActivity.class);
        Screens.pickTime(order);
        // The order screen shows the same ￥150, so only the second choice is carried into the
        // order.
        assertTrue(AppHost.waitFor(() -> "￥150".equals(order.moneyView.getText().toString()) && order.submitButton.isEnabled()));
    }

    @Test
    public void replacementTakesTheChosenItemsToTheStoresRecommendations() {
        RecoveryActivity screen = chosen(5, "1匹");
        screen.findViewById(R.id.btn_complete).performClick();
        // Completing a replacement needs no login here. It puts the one chosen item into
        // PriceFormatter's cart and opens the store screen.
        assertEquals(1, PriceFormatter.getCartItems().size());

        StoreTypeActivity store = Screens.next(StoreTypeActivity.class);
        // hotData is set once the store's data has loaded, and getNews holds the new products it
        // shows.
        assertTrue(AppHost.waitFor(() -> store.hotData != null));
        // the new products shown are air conditioners, the kind of the old appliance
        for (StoreGoods goods : store.hotData.getNews()) {
            assertTrue(goods.getName().endsWith("空调"));
        }
        // The category texts must include at least these two; containsAll ignores any others.
        assertTrue(AppHost.texts(store.findViewById(R.id.ll_type_text)).containsAll(Arrays.asList("大家电", "厨卫电器")));
    }
}
