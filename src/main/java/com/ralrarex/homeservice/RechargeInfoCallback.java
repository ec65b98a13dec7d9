/*
 * Handles the recharge-options reply for RechargeAccountActivity. A non-200 status shows the
 * server message or error text. Recharge types are shown only when the status is 200 and the
 * recharge list is non-empty. The loading dialog closes last.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.RechargeInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

// 充值信息回调
class RechargeInfoCallback extends HttpClient.HttpCallback<RechargeInfoBean>
{
    final RechargeAccountActivity activity;

    RechargeInfoCallback(RechargeAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.showError();
    }

    @Override
    public void onResponse(RechargeInfoBean bean)
    {
        if (bean.getStatus() != 200)
        {
            if (!StringUtils.isEmpty(bean.getMsg()))
            {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(activity,
                        com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }

        // Status is checked again inside, so a non-200 reply that still carries data only produces
        // the toast.
        if (bean != null && bean.getData() != null)
        {
            // An empty recharge list shows no options and no message.
            if (bean.getData().getRecharge_list().size() > 0)
            {
                if (bean.getStatus() == 200)
                    activity.showRechargeTypes(bean.getData());
            }
        }

        activity.closeLoadingDialog();
    }
}
