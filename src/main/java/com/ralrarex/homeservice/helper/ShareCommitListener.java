/*
 * Click listener that holds everything needed to share an order to the WeChat timeline. On click
 * it sends the share with the transaction "comment_order;" plus the order id, so order "42" gives
 * "comment_order;42", and then dismisses the popup. The window is dismissed even when
 * shareToWeChat returns early because the bean or its image URL is null.
 */
package com.ralrarex.homeservice.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.ralrarex.homeservice.bean.ShareDataBean;

final class ShareCommitListener implements View.OnClickListener
{
	final Activity activity;
	final ShareDataBean bean;
	final Bitmap bitmap;
	final String orderId;
	final PopupWindow window;

	ShareCommitListener( Activity activity, ShareDataBean bean, Bitmap bitmap, String orderId, PopupWindow window )
	{
		this.activity = activity;
		this.bean = bean;
		this.bitmap = bitmap;
		this.orderId = orderId;
		this.window = window;
	}

	@Override
	public void onClick( View v )
	{
		ShareHelper.shareToWeChat(activity, bean, bitmap, "comment_order;" + orderId, SendMessageToWX.Req.WXSceneTimeline);
		this.window.dismiss();
	}
}
