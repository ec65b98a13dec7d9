/*
 * Callback for anonymous push registration. On success it logs the device token and sets the fixed
 * tag "qsjd" using the context captured at construction; on failure it logs the error code and
 * message.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

final class PushRegisterCallback implements XGIOperateCallback
{
	final Context context;

	PushRegisterCallback( Context context )
	{
		this.context = context;
	}

	@Override
	public void onSuccess( Object data, int flag )
	{
		Log.d("TPush", "注册成功，设备token为：" + data);
		XGPushManager.setTag(this.context, "qsjd");
	}

	@Override
	public void onFail( Object data, int errCode, String msg )
	{
		Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
	}
}
