// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: records events and pages in memory (events and
// pages, oldest first, for a test to read) and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Each event as "eventId " + its attributes, e.g. "home_banner {type=h5}". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /** Each page as "start:" or "end:" + its name, and "resume:"/"pause:" + the activity class. */
    public static final List<String> pages = Collections.synchronizedList(new ArrayList<String>());

    static boolean debugMode;
    static boolean activityDurationTrack = true;

    /**
     * Only stored here; in Umeng's SDK it turns on the SDK's own logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    // online configuration would come from Umeng's servers; there are none
    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
        pages.add("resume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        pages.add("pause:" + context.getClass().getName());
    }

    public static void onPageStart(String pageName) {
        pages.add("start:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        pages.add("end:" + pageName);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(eventId + " " + map);
    }
}
