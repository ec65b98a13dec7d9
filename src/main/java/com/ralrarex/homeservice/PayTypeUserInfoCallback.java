/*
 * Fetches user info for PayTypeActivity and copies the wallet's available balance into
 * accountMoney. Failed replies show a toast, and a network failure also calls showError.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class PayTypeUserInfoCallback extends HttpClient.HttpCallback<UserInfoBean> {
	final PayTypeActivity activity;

	PayTypeUserInfoCallback(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request request, Exception e) {
		activity.closeLoadingDialog();
		Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
				Toast.LENGTH_SHORT).show();
		activity.showError();
	}

	@Override
	public void onResponse(UserInfoBean bean) {
		activity.closeLoadingDialog();
		// On a non-200 status, accountMoney keeps its previous value; the server msg is shown, or
		// else the generic HTTP error text.
		if (bean == null || bean.getStatus() != 200) {
			if (!StringUtils.isEmpty(bean.getMsg())) {
				Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, R.string.text_http_error_content,
						Toast.LENGTH_SHORT).show();
			}
		} else
		{
			// Null data also leaves accountMoney unchanged.
			if (bean.getData() != null)
			{
				activity.accountMoney = bean.getData().getWallet().getAvail();
			}

		}
	}

}
