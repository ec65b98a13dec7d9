/*
 * Callback for push registration: on success it logs the device token and calls
 * XGPushManager.setTag with the stored context; on failure it logs the error code and message.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

final class PushCallback implements XGIOperateCallback {


  final Context context;

  PushCallback(Context context) {
    this.context = context;
  }

  @Override
  public void onSuccess(Object data, int flag) {
    Log.d("TPush", "注册成功，设备token为：" + data);

    XGPushManager.setTag(context, "");
  }

  @Override
  public void onFail(Object data, int errCode, String msg) {
    Log.d("TPush", "" + errCode + msg);

  }
}
