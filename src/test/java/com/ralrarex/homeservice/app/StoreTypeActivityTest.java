/*
 * Checks that each way out of the store home opens its screen: a category, a search and a hot
 * product. Screens.next waits until the app asks for the expected screen, then starts it. Each
 * opened screen is read only after its own data loads.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.StoreGoods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class StoreTypeActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aCategoryASearchAndAProductOpenTheirScreens() {
        // start empties the carts and passes no extras.
        StoreTypeActivity store = Screens.start(StoreTypeActivity.class);
        assertTrue(AppHost.waitFor(() -> store.hotData != null));

        Screens.find(store, "厨卫电器").performClick();
        // Picking the kitchen category leaves one entry in the grid.
        assertTrue(AppHost.waitFor(() -> store.goodsAdapter.getCount() == 1));
        // performItemClick needs a row view, so the adapter builds one for position 0.
        store.goodsGrid.performItemClick(store.goodsAdapter.getView(0, null, store.goodsGrid), 0, 0);
        StoreGoodsActivity sort = Screens.next(StoreGoodsActivity.class);
        assertTrue(AppHost.waitFor(() -> sort.goodsList != null));
        assertEquals("美的热水器", ((StoreGoods) sort.goodsList.get(0)).getName());

        store.searchEdit.setText("冰箱");
        // The search runs from the keyboard's search action on the edit field.
        store.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StoreGoodsActivity found = Screens.next(StoreGoodsActivity.class);
        assertTrue(AppHost.waitFor(() -> found.goodsList != null));
        assertEquals(1, found.goodsList.size());
        assertEquals("海尔冰箱", ((StoreGoods) found.goodsList.get(0)).getName());

        GridView hot = (GridView) store.findViewById(R.id.gv_hot_goods);
        // The first hot product opens its detail screen.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        StoreDetailActivity detail = Screens.next(StoreDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> detail.storeDetail != null));
        assertEquals("美的空调", detail.storeDetail.getName());  // the best seller
    }
}
