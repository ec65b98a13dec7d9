/*
 * Loads the user's year card info. A transport failure closes the dialog, toasts and reveals the
 * error layout, with a retry that calls initSlider. A 200 reply with data stores it in
 * yearCardInfo, shows it and reveals the main layout. Other statuses toast the server message.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.MyYeardCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MyYearCardInfoCallback extends HttpClient.HttpCallback<MyYeardCardInfoBean> {
    final MyYearCardActivity activity;

    /*package*/ MyYearCardInfoCallback(MyYearCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
        //显示错误
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new MyYearCardRetryClickListener(this));
    }

    @Override
    public void onSuccess(MyYeardCardInfoBean bean) {
        if(bean.getStatus() == 200){
            // Null data with status 200 leaves yearCardInfo and mLlBg unchanged, but the dialog is
            // still closed below.
            if (bean.getData() == null) {
            } else {
                activity.yearCardInfo = bean.getData();
                //显示数据
                activity.showYearCard(activity.yearCardInfo);
                //显示主要内容
                activity.mLlBg.setVisibility(View.VISIBLE);
            }
            activity.closeLoadingDialog();
        }
        else {
            activity.closeLoadingDialog();
            // An empty message falls back to a fixed network-check text instead of the shared
            // error resource.
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, "请检查网络", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
