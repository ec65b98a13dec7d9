/*
 * Handles the recharge tier list response for RechargeActivity. Both paths close the loading
 * dialog first. A transport error shows the error layout and arms its retry button. A good
 * response hides that layout, stores the data and builds the screen from it.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.RechargeBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

// 会员充值档位列表回调
class RechargeCallback extends HttpClient.HttpCallback<RechargeBean>
{
    final RechargeActivity activity;

    RechargeCallback(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // Each error attaches a fresh retry listener, replacing the previous one.
        activity.mErrorBtnRetry.setOnClickListener(new RechargeRetryClickListener(this));
    }

    @Override
    public void onResponse(RechargeBean bean)
    {
        activity.closeLoadingDialog();
        if (bean.getStatus() == 200 && bean.getData() != null)
        {
            activity.mLlLoadError.setVisibility(View.GONE);
            // data is assigned before setupAdapter and loadLevelImage are called.
            activity.data = bean.getData();
            activity.setupAdapter();
            activity.loadLevelImage();
        } else if (!StringUtils.isEmpty(bean.getMsg()))
        {
            // Reached when the status is not 200 or data is null and msg is non-empty; otherwise
            // the generic text is shown. Neither path shows the error layout.
            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity,
                    com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        }
    }
}
