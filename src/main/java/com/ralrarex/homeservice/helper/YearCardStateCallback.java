/*
 * Handles the year-card state response. On a network failure, or on any status other than 200, it
 * shows the server's message, or a fixed try-again-later message when there is none. On status 200
 * with data, it opens MaintainClassifyActivity and passes along the flag given at construction.
 * Status 200 with null data does nothing.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.MaintainClassifyActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.YearCardStateInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class YearCardStateCallback extends HttpClient.HttpCallback<YearCardStateInfoBean> {
	final Context context;
	final boolean flag;
	final PushRouter owner;

	YearCardStateCallback(PushRouter owner, Context context, boolean flag) {
		this.owner = owner;
		this.context = context;
		this.flag = flag;
	}

	@Override
	public void onFailure(Request request,Exception e) {
		Toast.makeText(ContextHelper.getContext(),  R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(YearCardStateInfoBean yearCardStateInfoBean){
		if ((null == yearCardStateInfoBean) || (yearCardStateInfoBean.getStatus() != 200)) {
			if (yearCardStateInfoBean != null && !StringUtils.isEmpty(yearCardStateInfoBean.getMsg())) {
				Toast.makeText(ContextHelper.getContext(), yearCardStateInfoBean.getMsg(),  Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ContextHelper.getContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} else if (null != yearCardStateInfoBean.getData()) {
			// A has_use of 0 passes false; any other value, such as 1, passes true.
			if (yearCardStateInfoBean.getData().getHas_use() == 0) {
				MaintainClassifyActivity.startWithYearCard(this.context, false, flag);
				return;
			}else{
				MaintainClassifyActivity.startWithYearCard(this.context, true, flag);
			}
		}
	}
}
