/*
 * Robolectric tests for the furniture repair screen, reached as the home tab routes it. `open`
 * starts it through `PushRouter` and waits for its goods list and explanation. One test checks
 * that the category list drives the goods list; the other checks that confirm asks for login when
 * logged out and for an item when none is chosen. Once an item is chosen, confirm starts the order
 * screen with that item as JSON.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FurnitureRepairActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** FurnitureRepairActivity as the home tab's furniture repair tile routes it, its categories and explanation loaded. */
    static FurnitureRepairActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // `follow` then returns the activity this routing call started, cast to the repair screen.
        PushRouter.getInstance().routeByType(main, "家具维修", "1", "jjwx", "", "", "", -1, false);
        FurnitureRepairActivity repair = (FurnitureRepairActivity) AppHost.follow();
        // Both the goods adapter and the explanation text must be present, since they may arrive
        // separately.
        assertTrue(AppHost.waitFor(() -> repair.goodsAdapter != null && repair.mTvExplain.length() > 0));
        AppHost.settle(200);
        return repair;
    }

    @Test
    public void theHomeTileShowsTheCategoriesAndTheExplanationInTheirPlaces() {
        FurnitureRepairActivity repair = open();
        // Each goods row gives two texts, a name and a call-out fee, so two goods give four
        // strings.
        assertEquals(Arrays.asList("门窗", "家具"), AppHost.texts(repair.mListviewYijilei));
        assertEquals(Arrays.asList("门锁维修", "上门费30元", "合页更换", "上门费30元"), AppHost.texts(repair.mListviewGoods));
        assertEquals("维修说明：师傅上门查看后报价，确认后再维修；下单时只付上门费。", repair.mTvExplain.getText().toString());
        // Clicking the second category replaces the goods list with that category's items.
        repair.mListviewYijilei.getChildAt(1).findViewById(R.id.ll_yijilei_name).performClick();
        AppHost.settle(200);
        assertEquals(Arrays.asList("衣柜维修", "上门费50元", "床架加固", "上门费50元"), AppHost.texts(repair.mListviewGoods));
    }

    @Test
    public void confirmAsksForLoginThenForAnItemAndOrdersTheChosenOne() {
        FurnitureRepairActivity repair = open();
        // Logged out, confirm starts login and nothing else.
        repair.mTvConfirm.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(repair).getNextStartedActivity().getComponent().getClassName());
        host.login("13800000000");
        repair.mTvConfirm.performClick();
        assertEquals("请选择维修项目", ShadowToast.getTextOfLatestToast());
        // Row 1 is the second goods item; choosing it makes confirm send it as a single JSON entry
        // with quantity "1".
        repair.mListviewGoods.getChildAt(1).findViewById(R.id.ll_furnture_second).performClick();
        repair.mTvConfirm.performClick();
        Intent order = shadowOf(repair).getNextStartedActivity();
        assertEquals(FurnitureRepairOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("[{\"goods_id\":\"3102\",\"num\":\"1\"}]", order.getStringExtra("items"));
    }
}
