/*
 * Opens product 401's detail screen with empty carts and checks the name, model, both prices and
 * spec shown. It then adds the product once and checks the count, the total and the cart.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void showsTheProductAndAddsItToTheCart() {
        // start clears the static carts, so the count below starts from zero.
        StoreDetailActivity detail = Screens.start(StoreDetailActivity.class, "BUNDLE_KEY_PID", "401");
        assertTrue(AppHost.waitFor(() -> detail.storeDetail != null));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "格力空调", "型号 (KFR-35GW)", "京东价：￥3199", "￥2999", "匹数", "1.5匹")));

        detail.findViewById(R.id.btn_add).performClick();
        assertEquals("1", detail.numView.getText().toString());
        // One unit at ￥2999 gives ￥2999, not the ￥3199 list price.
        assertEquals("￥2999", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(1, detail.cartListView.getTotalNum());
    }
}
