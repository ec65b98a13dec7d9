/*
 * Handles the confirm-order preview reply for FurnitureRepairOrderActivity. On network failure it
 * shows the load-error panel, whose retry listener calls loadData. On a 200 status it stores the
 * reply on the activity, displays it and reveals the background layout. Other statuses only show a
 * toast.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.ConfirmOrderInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureRepairConfirmOrderCallback extends HttpClient.HttpCallback<ConfirmOrderInfoBean> {
    final FurnitureRepairOrderActivity activity;

    FurnitureRepairConfirmOrderCallback(FurnitureRepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new ConfirmOrderRetryListener(this));
    }

    @Override
    public void onSuccess(ConfirmOrderInfoBean info) {
        // Both error toasts use the application context and not the activity.
        if (info.getStatus() != 200) {
            if (!StringUtils.isEmpty(info.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
            activity.closeLoadingDialog();
        } else {
            // The reply is stored on the activity before showConfirmInfo runs, so the display step
            // has the fresh data.
            activity.confirmOrderInfo = info;
            activity.showConfirmInfo();
            activity.closeLoadingDialog();
            // mLlBg is made visible only after a 200 reply has been shown.
            activity.mLlBg.setVisibility(View.VISIBLE);
        }
    }
}
