/*
 * Wraps Log.i under a fixed or caller-given tag, gated by a level check.
 */
package com.ralrarex.homeservice.config;

import android.util.Log;

public class LogUtil {
  // 这个标签可以自定
  private static String TAG = "KingDong";

  /**
   * The OR of the four constants is 7 (4|3|5|6), so the level >= Log.DEBUG checks below always
   * pass.
   */
  private static int level = Log.INFO|Log.DEBUG|Log.WARN|Log.ERROR;

  private static long startTime = 0;

  private static final Object lock = new Object();

  public static void logInfo(String info) {
    if (level >= Log.DEBUG) {
      Log.i(TAG, info);
    }
  }

  public static void logInfoTagged(String tag,String info) {
    if (level >= Log.DEBUG) {
      Log.i(tag, info);
    }
  }
}
