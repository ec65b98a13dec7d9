package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.framework.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceTest {
    @Rule
    public AppHost host = new AppHost();

    /** A screen of the app that notes the network changes it hears. */
    public static class NetScreen extends BaseActivity {
        String heard = "none";

        @Override
        protected void onNetChange(String connectivity) {
            heard = connectivity;
        }
    }

    @Test
    public void aNetworkChangeReachesTheScreensThroughTheServicesReceiver() {
        NetScreen screen = Robolectric.buildActivity(NetScreen.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        HomeService.start();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HomeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HomeService.class, started).create();

        // the device loses its network: the screen hears that there is none
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(100);
        assertNull(screen.heard);
    }
}
