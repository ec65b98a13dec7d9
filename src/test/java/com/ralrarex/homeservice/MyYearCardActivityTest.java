package com.ralrarex.homeservice;

import com.example.service.BackendServer;
import com.example.service.BookingEndpoints;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyYearCardActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** A logged-in user holding the activated card of a number the server issued. */
    public static Map<String, Object> loginWithCard(AppHost host, String cardSn) {
        try {
            return BookingEndpoints.activateCard(host.server, host.login("13800000000"), cardSn);
        } catch (BackendServer.Refused e) {
            throw new IllegalStateException(e);
        }
    }
}
