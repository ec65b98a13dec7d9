// Stand-in for Baidu Map SDK's com.baidu.mapapi.SDKInitializer: takes the application context the map and
// search stand-ins run in (there is no engine to load).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
