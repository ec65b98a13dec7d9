// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.util.OSSLog: logs the stand-in's uploads when enabled.
package com.alibaba.sdk.android.oss.util;

import android.util.Log;

public class OSSLog {
    private static volatile boolean enabled;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void logD(String msg) {
        if (enabled)
            Log.d("OSS-Android-SDK", msg);
    }
}
