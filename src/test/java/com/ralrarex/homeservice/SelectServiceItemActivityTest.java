/*
 * Drives the service-variant picker from start to finish under Robolectric. A logged-in user opens
 * a service's detail screen, taps subscribe, adds a second variant and confirms. The test checks
 * that the running total grows and that the confirm intent carries both variants as a JSON item
 * list plus a special flag. It then starts the order confirmation screen from that intent and
 * checks that it lists both variants and the same total.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectServiceItemActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void confirmingTwoVariantsOpensTheOrderWithBoth() {
        host.login("13800000000");
        FurnitureServiceDetailActivity detail = FurnitureServiceDetailActivityTest.open("143");
        detail.mLlAcarusKillNowSubscribe.performClick();
        SelectServiceItemActivity select = (SelectServiceItemActivity) AppHost.follow();
        assertEquals("￥100", select.mTvAkPrice.getText().toString());
        // The first variant already counts once at ￥100; adding the second row's variant at 200
        // brings the total to 100 + 200 = ￥300, matching the two ×1 lines checked on the confirm
        // screen.
        select.mListviewAk.getChildAt(1).findViewById(R.id.btn_add).performClick();
        assertEquals("￥300", select.mTvAkPrice.getText().toString());

        select.mTvAkConfirm.performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals("special", intent.getStringExtra("special"));
        assertEquals("[{\"goods_id\":\"1431\",\"num\":\"1\",\"gps\":[]},{\"goods_id\":\"1432\",\"num\":\"1\",\"gps\":[]}]",
                intent.getStringExtra("items"));
        // The picker finishes as soon as it has started the order screen.
        assertTrue(select.isFinishing());
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) AppHost.start(intent);
        // The confirm screen fills itself asynchronously, so the test waits for its background
        // layout to become visible before it reads the item rows and the price.
        assertTrue(AppHost.waitFor(() -> confirm.mLlBg.getVisibility() == View.VISIBLE));
        assertTrue(AppHost.texts(confirm.mLlServiceItem).containsAll(Arrays.asList(
                "日常保洁(2小时)(单价100)  ×1", "深度保洁(4小时)(单价200)  ×1")));
        assertEquals("￥300", confirm.mTvWaitPrice.getText().toString());
    }
}
