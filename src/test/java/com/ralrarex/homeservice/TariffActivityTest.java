/*
 * Tests the price table screen, opened from the repair order screen's right title button, against
 * the test backend. Page 0 of the fragments lists the chosen appliance's fees, page 1 lists its
 * parts, and the parts radio button switches to page 1. With no appliance chosen the table is
 * refused. After the activity is recreated, both pages rebuild their lists.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrarex.homeservice.bean.TariffBaen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TariffActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void thePriceTableShowsTheChosenAppliancesFeesAndPartsOnTwoTabs() {
        // The repair screen comes from OrderRepairActivityTest.open with one appliance row, a
        // washing machine here, which feeds the table.
        OrderRepairActivity order = OrderRepairActivityTest.open(host, 1);
        order.mTvRightTitleButton.performClick();
        TariffActivity tariff = (TariffActivity) AppHost.follow();
        // fragments turning non-null marks the point where the table data has arrived.
        assertTrue(AppHost.waitFor(() -> tariff.fragments != null));
        AppHost.settle(200);
        View fees = tariff.fragments.get(0).getView();
        assertTrue(AppHost.texts(fees).containsAll(Arrays.asList("洗衣机", "检测", "￥20", "更换排水阀", "￥60")));

        tariff.mRbParts.performClick();
        AppHost.settle(200);
        assertEquals(1, tariff.mTariffViewpager.getCurrentItem());
        assertTrue(AppHost.texts(tariff.fragments.get(1).getView()).containsAll(Arrays.asList("排水阀", "￥40")));
    }

    @Test
    public void withoutAppliancesThereIsNoPriceTable() {
        OrderRepairActivity order = OrderRepairActivityTest.open(host, 1);
        // Deleting the only appliance row leaves nothing to price, so the button only shows a
        // toast.
        order.mListviewRepair.getChildAt(0).findViewById(R.id.iv_repair_item_delete).performClick();
        order.mTvRightTitleButton.performClick();
        assertEquals("请先选择故障家电", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePriceTableStaysWhenTheScreenIsRecreated() {
        OrderRepairActivity order = OrderRepairActivityTest.open(host, 1);
        order.mTvRightTitleButton.performClick();
        // Built through a controller from the started intent, so that the activity can be
        // recreated.
        ActivityController<TariffActivity> controller = Robolectric.buildActivity(TariffActivity.class,
                shadowOf(order).getNextStartedActivity()).setup();
        assertTrue(AppHost.waitFor(() -> controller.get().fragments != null));
        AppHost.settle(200);
        controller.recreate(); // as a rotation does: the pages come back through their empty constructor
        ViewGroup pager = controller.get().mTariffViewpager;
        // After recreation the old fragments field is no use, so the pages are found as the
        // pager's children once both have their list views. The first entry of each list is
        // checked by the type its adapter holds.
        assertTrue(AppHost.waitFor(() -> pager.getChildCount() == 2 && pager.getChildAt(0).findViewById(R.id.tariff_listview) != null
                && pager.getChildAt(1).findViewById(R.id.tariff_listview) != null));
        ListView fees = (ListView) pager.getChildAt(0).findViewById(R.id.tariff_listview);
        assertEquals("洗衣机", ((TariffBaen.DataEntity.PriceEntity) fees.getAdapter().getItem(0)).getName());
        ListView parts = (ListView) pager.getChildAt(1).findViewById(R.id.tariff_listview);
        assertEquals("洗衣机", ((TariffBaen.DataEntity.AccessoriesPriceEntity) parts.getAdapter().getItem(0)).getName());
    }
}
