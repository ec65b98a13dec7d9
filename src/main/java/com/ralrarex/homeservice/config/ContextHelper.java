/*
 * Static shortcuts to the application context, resources and main-thread handler that
 * MyApplication holds; every call depends on MyApplication.onCreate having stored them first.
 */
package com.ralrarex.homeservice.config;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

public class ContextHelper {

  public static Context getContext() {
    return MyApplication.getAppContext();
  }

  public static Resources getResources() {
    return getContext().getResources();
  }

  public static String getString(int id) {
    return getResources().getString(id);
  }

  public static int getColor(int id) {
    return getResources().getColor(id);
  }

  public static long getMainThreadId() {
    return MyApplication.getMainThreadId();
  }

  public static Handler getMainHandler() {
    return MyApplication.getMainHandler();
  }

  /**
   * 运行在主线程
   *
   * @param r 需要运行的Runnable
   */
  public static void runOnMainThread(Runnable r) {
    // 若在主线程中则直接执行
    if (android.os.Process.myTid() == getMainThreadId()) {
      // Compares the kernel thread id with the one recorded in MyApplication.onCreate; on a match
      // the Runnable finishes before this method returns, while the posted path runs later.
      r.run();
    } else {
      // 线程不同，使用handler执行
      getMainHandler().post(r);
    }
  }

  /**
   * 获得包名
   *
   * @return 包名
   */
  public static String getPackageName() {
    return getContext().getPackageName();
  }

  public static int dpToPx(int dp){
    // Scales by density and adds 0.5 before truncating, which rounds to nearest: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28 px.
    return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
  }
}
