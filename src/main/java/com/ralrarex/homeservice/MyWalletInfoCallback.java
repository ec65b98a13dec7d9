/*
 * Fetches wallet data for the wallet screen, and both callbacks close the loading dialog first. A
 * transport failure toasts and shows the error layout, with a retry that calls loadData. A 200
 * reply goes to updateWallet. Any other status toasts the server message or the shared error
 * string.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.MyWalletBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MyWalletInfoCallback extends HttpClient.HttpCallback<MyWalletBean>{
    final MyWalletActivity activity;

    /*package*/ MyWalletInfoCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
        //显示错误
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // A new retry listener is created on each failure; it holds this callback so it can reach
        // the activity.
        activity.mErrorBtnRetry.setOnClickListener(new MyWalletRetryClickListener(this));
    }

    @Override
    public void onSuccess(MyWalletBean data) {
        activity.closeLoadingDialog();
        // A non-200 reply does not reveal the error layout, so no retry button is offered for it.
        if(data.getStatus() != 200){
            if (StringUtils.isEmpty(data.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else{
            activity.updateWallet(data);
        }
    }
}
