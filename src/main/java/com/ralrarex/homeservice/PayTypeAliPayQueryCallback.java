/*
 * Handles the reply to an Alipay result query from PayTypeActivity. The response body is only
 * logged, so every reply that arrives is handled the same way. A shopping-mall VIP gets successUrl
 * queued for AndroidH5Activity through its static pendingLoad and pendingUrl fields, and the
 * activity finishes. Everyone else gets h5Url opened in AndroidH5Activity and the activity
 * finished.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

class PayTypeAliPayQueryCallback extends HttpClient.HttpCallback<String>
{
    final PayTypeActivity activity;

    PayTypeAliPayQueryCallback(PayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        // A network error only closes the dialog and toasts; the pay screen stays open.
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response)
    {
        activity.closeLoadingDialog();
        Log.i("ysh---", response);
        if (activity.shoppingMallVip)
        {
            if (!TextUtils.isEmpty(activity.successUrl))
            {
                AndroidH5Activity.pendingLoad = true;
                AndroidH5Activity.pendingUrl = activity.successUrl;

                // Cleared after queueing so the same URL is not queued twice from this activity.
                activity.successUrl = "";
            }
            activity.finish();
        } else
        {
            // launch runs before finish, so the H5 page is started from this activity while it
            // still exists.
            AndroidH5Activity.launch(activity, activity.h5Url, "优·智选");
            activity.finish();
        }

    }
}
