/*
 * Handles the response to the share-record request. On a network failure it shows a generic error
 * toast through the application context. On success it shows the server's message centered on
 * screen, using the context captured at construction, and shows nothing when the data or its
 * message is missing.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.ShareResultBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

final class ShareResultCallback extends HttpClient.HttpCallback<ShareResultBean> {
	final Context context;

	ShareResultCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ShareResultBean resultBean) {
		if ((null != resultBean.getData()) && (!TextUtils.isEmpty(resultBean.getData().getMsg()))) {
			Toast toast = Toast.makeText(this.context, resultBean.getData().getMsg(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
