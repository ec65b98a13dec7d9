// Stand-in for Umeng analytics' com.umeng.analytics.AnalyticsConfig: keeps the channel and the encryption switch.
package com.umeng.analytics;

public class AnalyticsConfig {
    static String channel;
    static boolean encrypt;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }

    public static void enableEncrypt(boolean encrypt) {
        AnalyticsConfig.encrypt = encrypt;
    }
}
