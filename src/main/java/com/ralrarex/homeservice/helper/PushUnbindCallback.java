/*
 * Callback for the push unbind request; both outcomes only write a debug log that includes the
 * returned data.
 */
package com.ralrarex.homeservice.helper;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

final class PushUnbindCallback implements XGIOperateCallback
{
	@Override
	public void onSuccess( Object data, int flag ) {
		Log.d("TPush", "解除绑定成功，设备token为：" + data);
	}

	@Override
	public void onFail( Object data, int errCode, String msg ) {
		Log.d("TPush", "解除绑定成功，设备token为：" + data);
	}
}
