/*
 * Handles the price list request for TariffActivity. Both outcomes close the loading dialog. A
 * failed request shows a toast, the error layout and a retry button bound to TariffRetryListener.
 * A good response builds two TariffFragment pages from the same response and sets a new
 * TariffFragmentAdapter on the view pager.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.Fragment.TariffFragment;
import com.ralrarex.homeservice.bean.TariffBaen;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.ArrayList;

class TariffInfoCallback extends HttpClient.HttpCallback<TariffBaen> {

    final TariffActivity activity;

    TariffInfoCallback(TariffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new TariffRetryListener(this));
    }

    @Override
    public void onSuccess(TariffBaen response) {
        activity.closeLoadingDialog();
        // A 200 status with null data is treated like an error and shows the msg or the generic
        // text.
        if (response.getStatus() != 200 || response.getData() == null) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            // 第一页维修费(价目 type 1), 第二页配件(type 0)
            activity.fragments = new ArrayList<BaseFragment>();
            // The fragments list is replaced on every good response and is filled before the
            // adapter is created.
            activity.fragments.add(new TariffFragment(activity, response, 1));
            activity.fragments.add(new TariffFragment(activity, response, 0));
            activity.mTariffViewpager.setAdapter(
                    activity.new TariffFragmentAdapter(activity.getSupportFragmentManager()));
        }
    }
}
