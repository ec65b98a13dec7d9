/*
 * Tests the combination screen, MyGroupActivity, reached from the title button of item 145. The
 * cart field is the test server's live cart list for the user. Entries added to it before open()
 * are what the screen loads, and edits made on screen show up in it. The title button toggles an
 * edit mode in which rows can be changed or selected, and there the bottom button deletes. Outside
 * edit mode the bottom button books the whole combination and finishes the screen.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.service.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Shared between open() and the assertions, which read the server's state through it.
     */
    private List<Map<String, Object>> cart;

    /** My combination, opened from a single item's page, of a user whose cart holds 2 挂机 and 1 欧式油烟机. */
    private MyGroupActivity open() {
        host.login("13800000000");
        cart = BackendServer.list(host.server.user("13800000000"), "cart");
        // 2 of goods 1451 (挂机) and 1 of 1421 (欧式油烟机), making 3 units.
        cart.add(map("goods_id", "1451", "num", 2, "gps", new ArrayList<>()));
        cart.add(map("goods_id", "1421", "num", 1, "gps", new ArrayList<>()));
        MaintainSingleActivity single = MaintainSingleActivityTest.open("145");
        single.mTvRightTitleButton.performClick();
        MyGroupActivity group = (MyGroupActivity) AppHost.start(FurnitureRepairOrderActivityTest.startedForResult(single).intent);
        assertTrue(AppHost.waitFor(() -> group.adapter != null));
        AppHost.settle(200);
        return group;
    }

    private static View row(MyGroupActivity group, int position, int id) {
        // Settles first so the list has redrawn its rows after the last change.
        AppHost.settle(200);
        return group.mLvMyGroup.getChildAt(position).findViewById(id);
    }

    @Test
    public void theCombinationShowsItsTotalsAndAnEditIsSaved() {
        MyGroupActivity group = open();
        assertEquals(Arrays.asList("空调清洗(挂机) ×2", "￥160.00", "油烟机清洗(欧式油烟机) ×1", "￥150.00"),
                AppHost.texts(group.mLvMyGroup));
        // 2 × ￥80 + ￥150 = ￥310; the 3 units reach the 满3台立减20元 rule (20 off at 3 units), leaving
        // ￥290.
        assertEquals("合计:￥310", group.mTvOriginalPrice.getText().toString());
        assertTrue(AppHost.texts(group.mLlAddFavorable).contains("组合优惠:满3台立减20元"));
        assertEquals("￥290", group.mTvAllPrice.getText().toString());

        // Entering edit mode, adding one to row 1 and leaving edit mode saves the change.
        group.mTvRightTitleButton.performClick();
        row(group, 1, R.id.btn_add).performClick();
        group.mTvRightTitleButton.performClick();
        // 160 + 2 × 150 = 460, and 20 off still applies to give 440, while the server cart now
        // holds num 2 for 1421.
        assertTrue(AppHost.waitFor(() -> "合计:￥460".equals(group.mTvOriginalPrice.getText().toString())));
        assertEquals(2, cart.get(1).get("num"));
        assertEquals("￥440", group.mTvAllPrice.getText().toString());
    }

    @Test
    public void theSelectedAreDeletedAfterAConfirm() {
        MyGroupActivity group = open();
        group.mTvRightTitleButton.performClick();
        group.mTvNowSubscribe.performClick();
        // With nothing selected, the delete only asks for a selection.
        assertEquals("请先选择您想要删除的商品", ShadowToast.getTextOfLatestToast());
        row(group, 0, R.id.item_click).performClick();
        group.mTvNowSubscribe.performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        // Deleting row 0 (the 挂机) leaves ￥150, with 1421 as the only cart entry.
        assertTrue(AppHost.waitFor(() -> "合计:￥150".equals(group.mTvOriginalPrice.getText().toString())));
        assertEquals("1421", cart.get(0).get("goods_id"));

        // The select-all background picks the remaining row; deleting it empties the cart and
        // shows the empty view.
        group.mRlSelectBg.performClick();
        group.mTvNowSubscribe.performClick();
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.waitFor(() -> group.mLlMyOrderNone.getVisibility() == View.VISIBLE));
        assertTrue(cart.isEmpty());
    }

    @Test
    public void bookingOpensTheOrderOfTheWholeCombination() {
        // and a package with its two choices: 空调 2台挂机, 洗衣机 1台
        BackendServer.list(host.server.user("13800000000"), "cart").add(map("goods_id", "141", "num", 1,
                "gps", Arrays.asList(map("gp_id", "141-1", "pv_id", 2), map("gp_id", "141-2", "pv_id", 1))));
        // The package entry is added before open() adds its two entries, so it comes first in the
        // items.
        MyGroupActivity group = open();
        group.mTvNowSubscribe.performClick();
        Intent confirm = shadowOf(group).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("compose", confirm.getStringExtra("type"));
        // Quantities are sent as strings, while the package's pv_id values stay numbers.
        assertEquals("[{\"goods_id\":\"141\",\"num\":\"1\",\"gps\":[{\"gp_id\":\"141-1\",\"pv_id\":2},{\"gp_id\":\"141-2\",\"pv_id\":1}]},"
                + "{\"goods_id\":\"1451\",\"num\":\"2\",\"gps\":[]},{\"goods_id\":\"1421\",\"num\":\"1\",\"gps\":[]}]",
                confirm.getStringExtra("items"));
        // The screen closes once the confirm page has been started.
        assertTrue(group.isFinishing());
    }
}
