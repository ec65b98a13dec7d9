/*
 * Smoke test that both points screens start, that the account screen asks the backend for the
 * goods list, and that no dialog is left open 300 ms later.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void thePointsScreensStartAndTheAccountLoadsTheGoods() {
        Robolectric.buildActivity(PointsCurActivity.class).setup();
        PointsAccActivity acc = Robolectric.buildActivity(PointsAccActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> host.server.requests.stream().anyMatch(r -> r.startsWith("/api/v2/fix/get_goods_lists.php"))));
        AppHost.settle(300);
        assertTrue(AppHost.dialog() == null);
    }
}
