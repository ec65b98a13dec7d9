/*
 * Handler built around a ShareListener. handleMessage casts msg.obj to JSONObject for what 0 and
 * to UiError for what 1, and ignores other codes such as 2.
 */
package com.ralrarex.homeservice.share;

import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Handler类
 * 
 * 分享Handler
 * 
 * 
 */
class ShareHandler extends Handler {
	final ShareListener listener;

	ShareHandler(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			JSONObject response = JSONObject.class.cast(msg.obj);
			break;
		case 1:
			UiError error = UiError.class.cast(msg.obj);
			break;
		}
	}
}
