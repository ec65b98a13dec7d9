/*
 * Opens the furniture service list the way the home tab's tile does, through PushRouter with type
 * code jjfw, and checks its loaded, failed and empty states. open() builds MainActivity, routes,
 * follows the started activity, and waits until either an adapter is set or the no-data view
 * shows, then settles so rows are laid out. The second test points the homeservice.server system
 * property at a closed local port to reach the error view, then restores host.server.url() before
 * retrying.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FurnitureServiceActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** FurnitureServiceActivity as the home tab's furniture tile routes it, with its list loaded. */
    static FurnitureServiceActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushRouter.getInstance().routeByType(main, "家具服务", "1", "jjfw", "", "", "", -1, false);
        FurnitureServiceActivity list = (FurnitureServiceActivity) AppHost.follow();
        // The wait's result is not asserted: the error test expects neither outcome and checks its
        // own view instead.
        AppHost.waitFor(() -> list.mListviewFs.getAdapter() != null || list.mTvNoFurniture.getVisibility() == View.VISIBLE);
        AppHost.settle(200);
        return list;
    }

    @Test
    public void theHomeTileListsTheCitysServicesAndOpensOne() {
        FurnitureServiceActivity list = open();
        assertTrue(AppHost.texts(list.mListviewFs).containsAll(Arrays.asList("家政保洁", "除尘除螨")));
        // Position 1 is the second row, the dust-mite removal service, whose detail shows 80.
        list.mListviewFs.performItemClick(null, 1, 1);
        FurnitureServiceDetailActivity detail = (FurnitureServiceDetailActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> detail.goodsList != null));
        assertEquals("除尘除螨", detail.mTvActivityTitle.getText().toString());
        assertEquals("￥80", detail.mTvAcarusKillAllPrice.getText().toString());
    }

    @Test
    public void aFailedLoadRetriesAndACityWithoutServicesShowsNoData() {
        System.setProperty("homeservice.server", "http://127.0.0.1:1");
        FurnitureServiceActivity list = open();
        assertTrue(AppHost.waitFor(() -> list.mLlLoadError.getVisibility() == View.VISIBLE));
        // The server address is restored before tapping retry, so the retry's request can succeed.
        System.setProperty("homeservice.server", host.server.url());
        list.mErrorBtnRetry.performClick();
        assertTrue(AppHost.waitFor(() -> list.mListviewFs.getAdapter() != null));
        assertEquals(View.GONE, list.mLlLoadError.getVisibility());

        // A city code whose list comes back empty shows mTvNoFurniture and hides the list view.
        AppPreferences.getInstance().setCityCode(2);
        FurnitureServiceActivity empty = open();
        assertEquals(View.VISIBLE, empty.mTvNoFurniture.getVisibility());
        assertEquals(View.GONE, empty.mListviewFs.getVisibility());
    }
}
