/*
 * Has two tests of the goods list. One checks that a brand filter and then a price sort change the
 * list of all goods. The other checks that the cart bar still works on a search that finds
 * nothing, with a cart filled earlier on the detail screen. Each test starts with start, which
 * empties the carts, and later screens use open, so the cart carries over.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.StoreGoods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreGoodsActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * goodsList holds plain objects, so each one is cast to StoreGoods to read its name.
     */
    private static List<String> names(StoreGoodsActivity screen) {
        List<String> names = new ArrayList<>();
        for (Object goods : screen.goodsList) {
            names.add(((StoreGoods) goods).getName());
        }
        return names;
    }

    @Test
    public void theBrandFilterNarrowsTheListToThatBrandAndThePriceSortOrdersIt() {
        // Goods type -1 lists every product the server has, four in all.
        StoreGoodsActivity screen = Screens.start(StoreGoodsActivity.class, "BUNDLE_KEY_GOODS_TYPE", -1);
        assertTrue(AppHost.waitFor(() -> screen.goodsList != null));
        assertEquals(4, screen.goodsList.size());

        screen.findViewById(R.id.rl_filtrate).performClick();
        assertTrue(AppHost.waitFor(() -> screen.brands != null));
        // The filter choices are in the latest popup window; find searches only its visible views
        // for the brand text.
        Screens.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "美的").performClick();
        // Waits because the filtered list is loaded again after the tap.
        assertTrue(AppHost.waitFor(() -> screen.goodsList.size() == 2));
        assertEquals(Arrays.asList("美的空调", "美的热水器"), names(screen));

        screen.findViewById(R.id.rl_price).performClick();
        // After the price sort the heater comes ahead of the air conditioner.
        assertTrue(AppHost.waitFor(() -> names(screen).equals(Arrays.asList("美的热水器", "美的空调"))));
    }

    @Test
    public void theCartStillChangesAfterASearchThatFindsNoGoods() {
        // Puts one ￥2999 product into an emptied cart.
        StoreDetailActivity detail = Screens.start(StoreDetailActivity.class, "BUNDLE_KEY_PID", "401");
        assertTrue(AppHost.waitFor(() -> detail.storeDetail != null));
        detail.findViewById(R.id.btn_add).performClick();

        // open keeps the cart filled on the detail screen.
        StoreGoodsActivity screen = Screens.open(StoreGoodsActivity.class, "BUNDLE_KEY_SEARCH_KEY", "洗碗机");
        // A search with no results hides the goods list with GONE.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.lv_goods).getVisibility() == View.GONE));
        // Tapping the bottom bar shows the cart list, one row per product.
        screen.findViewById(R.id.rl_bottom).performClick();
        ViewGroup cart = (ViewGroup) screen.findViewById(R.id.ll_cart_list);
        assertEquals(1, cart.getChildCount());
        cart.getChildAt(0).findViewById(R.id.btn_add).performClick();
        // Adding in the cart row makes two units: 2 × ￥2999 = ￥5998.
        assertEquals("￥5998", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());

        screen.findViewById(R.id.rl_delete_all).performClick();
        // Deleting everything hides the bottom bar with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rl_bottom).getVisibility());
    }
}
