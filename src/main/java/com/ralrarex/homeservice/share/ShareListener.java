/*
 * Receives share callbacks: onComplete records a share through ShareHelper when a title is
 * pending, while onError and onCancel post codes 1 and 2 to a ShareHandler. Title and content are
 * static, so the last listener built with the three-argument constructor sets them for every
 * instance, and a successful record clears both.
 */
package com.ralrarex.homeservice.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ralrarex.homeservice.helper.ShareHelper;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class ShareListener implements IUiListener {

	private Context context;
	private boolean detached;

	private Handler handler = new ShareHandler(this);
	/**
	 * Static, so these are shared across instances; the single-argument constructor leaves them
	 * unchanged.
	 */
	private static String shareTitle, shareContent;

	public ShareListener(Context context) {
		this.context = context;
	}

	public ShareListener(Context context, String title, String content) {
		this.context = context;
		shareContent = content;
		shareTitle = title;
	}


	@Override
	public void onComplete(Object response) {

		// "SHARE_MY" shares are not recorded
		if (!detached && context != null && !StringUtils.isEmpty(shareTitle) && !shareTitle.equals("SHARE_MY")) {
			ShareHelper.addShareRecord(context, shareTitle, shareContent);
			shareTitle = "";
			shareContent = "";
		}

	}

	@Override
	public void onError(UiError e) {
		if (!detached) {
			Message msg = handler.obtainMessage();
			msg.obj = e;
			msg.what = 1;
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onCancel() {
		if (!detached) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		}

	}
}
