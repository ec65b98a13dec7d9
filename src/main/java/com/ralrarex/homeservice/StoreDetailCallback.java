/*
 * Handles the store detail request for StoreDetailActivity. Both outcomes close the loading
 * dialog. A failed request shows a toast and the error layout with a retry button. A 200 status
 * shows the store.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.StroeDetailsInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class StoreDetailCallback extends HttpClient.HttpCallback<StroeDetailsInfoBean> {
    final StoreDetailActivity activity;

    StoreDetailCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        //显示错误
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // A new retry listener replaces the old one on each failure.
        activity.mErrorBtnRetry.setOnClickListener(new StoreDetailRetryClickListener(this));
    }

    @Override
    public void onSuccess(StroeDetailsInfoBean bean) {
        activity.closeLoadingDialog();
        if (bean.getStatus() == 200) {
            // shopDetail is assigned before showDetail is called. The background layout mLlBg is
            // revealed only on this path.
            activity.shopDetail = bean.getData();
            //显示门店详情
            activity.showDetail();
            activity.mLlBg.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
