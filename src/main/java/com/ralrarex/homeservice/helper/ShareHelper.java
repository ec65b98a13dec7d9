/*
 * Sends share requests to WeChat and to QQ or Qzone, builds full-screen popups used to confirm a
 * share, and reports finished shares to the server. showSharePopup and showPopupAt inflate the
 * same layout and wire its close and confirm icons to listeners. The confirm path of
 * showSharePopup ends in shareToWeChat. addShareRecord posts the share type and an optional order
 * id, and ShareResultCallback shows the server's reply.
 */
package com.ralrarex.homeservice.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.share.ShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareHelper {

	public static void shareToWeChat(final Context context, ShareDataBean bean, Bitmap bitmap, String type, int scene) {
		// Nothing is sent when the bean or its image URL is null, even though the WeChat thumbnail
		// comes from the bitmap or a resource.
		if ((bean == null) || (bean.getImage_url() == null))
			return;

		final IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		// The app is registered with the same id before sendReq is called on this API instance.
		wxAPI.registerApp("YOUR_WECHAT_APP_ID");

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = bean.getUrl();
		
		WXMediaMessage wxmob = new WXMediaMessage(webpage);
		wxmob.title = bean.getTitle();
		wxmob.description = bean.getContent();

		// When no bitmap is given, the bundled ph_img_share drawable is used as the thumbnail.
		if (bitmap != null) {
			wxmob.setThumbImage(bitmap);
		} else {
			wxmob.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ph_img_share));
		}
		bean.getImage_url();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The caller's type string becomes the request's transaction id, as in "comment_order;42"
		// from ShareCommitListener.
		req.transaction = type;
		req.message = wxmob;

		// 0 shares to a chat, anything else to the timeline
		req.scene = scene == 0 ? 0 : 1;
		wxAPI.sendReq(req);
	}

	public static void shareToTencent(final Activity activity, ShareDataBean bean, int type, String successMessage, String errorMessage) {
		final Bundle params = new Bundle();
		final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

		// Type 0 shares to QQ with a single image URL and an app name. Type 1 shares to Qzone with
		// the image as a one-element list. Any other type builds the instance but sends nothing.
		// Both branches use req_type 1 and a ShareListener that shows the given success or error
		// message.
		if (type == 0) {
			params.putString("appName", "轻松家电");
			params.putString("targetUrl", bean.getUrl());
			params.putString("summary", bean.getContent());
			params.putString("title", bean.getTitle());
			params.putInt("req_type", 1);
			params.putString("imageUrl", bean.getImage_url());
			final ShareListener listener = new ShareListener(activity, successMessage, errorMessage);

			mTencent.shareToQQ(activity, params, listener);
		} else if (type == 1) {
			params.putInt("req_type", 1);
			params.putString("title", bean.getTitle());
			params.putString("summary", bean.getContent());
			params.putString("targetUrl", bean.getUrl());
			final ShareListener listener = new ShareListener(activity, successMessage, errorMessage);
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(bean.getImage_url());
			params.putStringArrayList("imageUrl", arrayList);
			mTencent.shareToQzone(activity, params, listener);
		}
	}

	// 对图片进行缩放
	public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
		float width = origin.getWidth();
		float height = origin.getHeight();
		Matrix matrix = new Matrix();

		// Each axis gets its own factor, target size divided by source size. For a 200x100 source
		// and a 100x100 target, the factors are 0.5 and 1.0, and createBitmap with filtering
		// returns a new bitmap of about 100x100.
		float scaleWidht = ((float) newWidth / width);
		float scaleHeight = ((float) newHeight / height);

		matrix.postScale(scaleWidht, scaleHeight);

		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);

		return newBM;
	}

	public static PopupWindow createPopup(View popview, int animStyle) {
		// Width and height -1 are MATCH_PARENT, so the popup covers the whole window.
		PopupWindow window = new PopupWindow(popview, -1, -1);

		// An animStyle of 0 means the default fade animation is used.
		if (animStyle == 0)
			window.setAnimationStyle(R.style.AnimationFadeAcc);
		else
			window.setAnimationStyle(animStyle);

		// A non-null background together with setOutsideTouchable lets a touch outside the content
		// dismiss the window.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		return window;
	}

	public static PopupWindow showSharePopup(Activity activity, ShareDataBean shareData, String tip, String orderId, Bitmap bitmap) {
		
		View popview = LayoutInflater.from(activity).inflate( R.layout.activity_share_pyq, null, false);
		PopupWindow popup = createPopup(popview, R.style.AnimationEnterUpToDown);
		
		ImageView delete = (ImageView)popview.findViewById(R.id.iv_delete);
		TextView tipView = (TextView)popview.findViewById(R.id.tv_tip);
		tipView.setText(tip);
		
		delete.setOnClickListener(new DismissClickListener(popup));
		((ImageView)popview.findViewById(R.id.iv_commit)).setOnClickListener(new ShareCommitListener(activity, shareData, bitmap, orderId, popup));
		
		activity.runOnUiThread(new NoOpRunnable());
		
		// The popup is returned without being shown; the caller must display it.
		return popup;
	}
	
	public static PopupWindow showPopupAt(Activity activity, View view, String tip, View.OnClickListener listener){
		View popview = LayoutInflater.from(activity).inflate( R.layout.activity_share_pyq, null, false);
		PopupWindow popup = createPopup(popview, R.style.AnimationEnterUpToDown);
		
		ImageView delete = (ImageView)popview.findViewById(R.id.iv_delete);
        TextView tipView = (TextView)popview.findViewById(R.id.tv_tip);
        tipView.setText(tip);
        
        delete.setOnClickListener(new PopupCancelListener(popup));
        ((ImageView)popview.findViewById(R.id.iv_commit)).setOnClickListener(listener);
		
		// The popup is shown centered in the window that holds the given view, with offsets of -1
		// px on each axis.
		popup.showAtLocation(view, Gravity.CENTER, -1, -1);
		return popup;
	}
	
	public static void addShareRecord(Context context, final String type, String orderId) {
		final Map<String, String> params = new HashMap<>();
		params.put("type", type);
		// order_id is sent only when an id is present; the type is always sent.
		if (!StringUtils.isEmpty(orderId)) {
			params.put("order_id", orderId);
		}
		HttpClient.request("http://app.service.example/api/v2/share/add_share.php", new ShareResultCallback(context), params);
	}
}
