/*
 * Listens for the close-system-dialogs broadcast and, when its reason extra is the home key,
 * stores the current time in MyApplication.lastHomeKeyTime, where getLastHomeKeyTime reads it
 * back.
 */
package com.ralrarex.homeservice.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrarex.homeservice.framework.utils.LogUtils;

/**
 * 监听Home键的广播，记录按下Home键的时间
 */
class HomeKeyReceiver extends BroadcastReceiver {
final MyApplication app;

  HomeKeyReceiver(MyApplication app) {
    this.app =app;
  }

  String SYSTEM_REASON   = "reason";
  String SYSTEM_HOME_KEY = "homekey";//home key
  String SYSTEM_RECENT_APPS = "recentapps";//long home key

  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
      String reason = intent.getStringExtra(SYSTEM_REASON);
      // Other reasons, or a missing extra (TextUtils.equals is false against null), leave the
      // stored time untouched.
      if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
        LogUtils.info("test123", "home:" + System.currentTimeMillis());

        MyApplication.lastHomeKeyTime = System.currentTimeMillis();
      } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {

      }
    }
  }
}
