/*
 * Handles the store list request for StoreActivity. Both outcomes close the loading dialog. A
 * failed request shows a toast, the error layout and a retry button. A 200 status either shows the
 * empty view or binds the list.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.adapter.StoreListAdapter;
import com.ralrarex.homeservice.bean.StoreInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class StoreListCallback extends HttpClient.HttpCallback<StoreInfoBean> {
    final StoreActivity activity;

    StoreListCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        //显示错误
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new StoreRetryClickListener(this));
    }

    @Override
    public void onSuccess(StoreInfoBean bean) {
        activity.closeLoadingDialog();
        // A non-200 status keeps the previous mStores and views, and only shows the server msg or
        // the generic text.
        if (bean.getStatus() != 200) {
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.mStores = bean.getData();
            // A null list and an empty list both count as no stores.
            if (activity.mStores == null || activity.mStores.size() == 0) {
                // 当前城市没有门店
                activity.mLlStoreNone.setVisibility(View.VISIBLE);
                activity.mLvStore.setVisibility(View.GONE);
            } else {
                activity.mLlStoreNone.setVisibility(View.GONE);
                activity.mLvStore.setVisibility(View.VISIBLE);
                // The adapter and StoreItemClickListener are rebuilt on each success. The adapter
                // gets this list and the click listener reads activity.mStores, so they match by
                // position until mStores is replaced.
                activity.mLvStore.setAdapter(new StoreListAdapter(activity.mLvStore, activity.mStores, activity));
                activity.mLvStore.setOnItemClickListener(new StoreItemClickListener(activity));
            }
        }
    }
}
