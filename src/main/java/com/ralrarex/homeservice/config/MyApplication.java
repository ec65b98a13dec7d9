/*
 * Application entry point that stores the global context, main-thread handler and thread id read
 * by ContextHelper, and configures the OSS storage client with a federation-token getter. Only in
 * the main process does it initialize the map SDK and the channel. It registers one home-key
 * receiver, which writes its timestamps into lastHomeKeyTime. The other config classes read this
 * static state, so onCreate must run before them.
 */
package com.ralrarex.homeservice.config;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSFederationToken;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.baidu.mapapi.SDKInitializer;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.framework.base.BaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends BaseApplication {
  private static BroadcastReceiver homeKeyReceiver;

  /**
   * Written by HomeKeyReceiver with the wall-clock time in milliseconds of the latest home-key
   * press; it stays 0 until one is seen.
   */
  static long lastHomeKeyTime = 0;

  public static long getLastHomeKeyTime() {
    return lastHomeKeyTime;
  }

  public static void setLastHomeKeyTime(long lastHomeKeyTime) {
    MyApplication.lastHomeKeyTime = lastHomeKeyTime;
  }

  public MyApplication() {
    instance2 = this;
  }

  public static double latitude = 0.0;

  public static double longitude = 0.0;
  /**
   * 全局Context
   */
  private static Context        appContext;
  /**
   * 主线程Handler
   */
  private static Handler        mainHandler;
  /*
   * 记录主线程ID，用于判断当前线程是否为主线程
   */
  private static long           mainThreadId;
  public static  MyApplication  instance2;
  /**
   * Package-private so OssTokenGetter can read and update it; it holds the latest credentials, or
   * null before the first successful fetch.
   */
  OSSFederationToken            federationToken;

  public static Context getAppContext() {
    return appContext;
  }

  public static Handler getMainHandler() {
    return mainHandler;
  }

  public static long getMainThreadId() {
    return mainThreadId;
  }

  @Override public void onCreate() {
    // Set before the other steps so that any ContextHelper call they make finds a context.
    appContext = getApplicationContext();

    LogUtil.logInfo("");
    // Created here, on the thread running onCreate, so the handler binds to the main looper;
    // runOnMainThread posts to it.
    mainHandler = new Handler();// 创建主线程Handler
    mainThreadId = android.os.Process.myTid();// 记录主线程ID！
    // OssService 存储管家
    initOss();

    if (isMainProcess()) {
      SDKInitializer.initialize(this);
      ChannelManager.initChannel();

    }
    super.onCreate();
    // Static guard: the receiver is created and registered at most once per process.
    if (homeKeyReceiver == null) {
      homeKeyReceiver = new HomeKeyReceiver(this);
      registerReceiver(homeKeyReceiver, new IntentFilter(
          "android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }
  }

  public boolean isMainProcess() {
    // getCurrentProcessName may return null; the constant-first equals then yields false instead
    // of throwing.
    return "com.ralrarex.tohome".equals(getCurrentProcessName());
  }

  @Override public void onTerminate() {
    super.onTerminate();
    if (homeKeyReceiver != null) {
      unregisterReceiver(homeKeyReceiver);
    }
  }

  /**
   * 通过 ActivityManager 查找当前进程的名字，找不到时返回 null
   */
  private String getCurrentProcessName() {
    int pid = android.os.Process.myPid();
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService(
        Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
    // The running list can be null or empty, in which case the loop is skipped and null is
    // returned.
    if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
      for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
        if (procInfo.pid == pid) {
          return procInfo.processName;
        }
      }
    }
    return null;
  }

  private void initOss() {
    OSSService ossService = OSSServiceProvider.getService();
    OSSLog.enableLog(true);
    ossService.setApplicationContext(getApplicationContext());
    ossService.setGlobalDefaultHostId("oss-cn-shenzhen.aliyuncs.com");
    // With federation-token authentication the SDK asks the getter registered next for temporary
    // credentials.
    ossService.setAuthenticationType(AuthenticationType.FEDERATION_TOKEN);

    ossService.setGlobalDefaultStsTokenGetter(new OssTokenGetter(this));

    ClientConfiguration con = new ClientConfiguration();
    con.setConnectTimeout(15 * 1000); // 连接超时15秒
    con.setSocketTimeout(15 * 1000); // socket超时15秒
    con.setMaxConnections(4); // 最大并发请求数
    ossService.setClientConfiguration(con);
  }

  private Map<String, String> stringMap = new HashMap<>();
}
