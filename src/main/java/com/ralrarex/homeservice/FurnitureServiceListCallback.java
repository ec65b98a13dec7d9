/*
 * Handles the reply that loads the furniture service list. It stores the raw reply on the
 * activity, closes the loading dialog, and shows either the list or the "no furniture" text. A
 * network failure shows the load-error panel, whose retry button re-runs the activity's
 * initSlider.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.FurnitureServiceInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureServiceListCallback extends HttpClient.HttpCallback<FurnitureServiceInfoBean> {

    final FurnitureServiceActivity activity;

    FurnitureServiceListCallback(FurnitureServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry
                .setOnClickListener(new FurnitureServiceRetryListener(this));
    }

    @Override
    public void onSuccess(FurnitureServiceInfoBean response) {
        // The reply is kept on the activity before its status is checked, so furnitureInfo holds
        // error replies too.
        activity.furnitureInfo = response;
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content,
                        Toast.LENGTH_SHORT).show();
            }
            // An error status hides the list and shows the empty-state text, the same view as a
            // reply with no items.
            activity.mTvNoFurniture.setVisibility(View.VISIBLE);
            activity.mListviewFs.setVisibility(View.GONE);
        } else {
            // A 200 reply with null or zero-length data counts as empty. Only a list with at least
            // one item is bound and shown.
            if (response == null || response.getData() == null
                    || response.getData().size() == 0) {
                activity.mTvNoFurniture.setVisibility(View.VISIBLE);
                activity.mListviewFs.setVisibility(View.GONE);
            } else {
                activity.mTvNoFurniture.setVisibility(View.GONE);
                activity.mListviewFs.setVisibility(View.VISIBLE);
                // The list is made visible before bindList fills it.
                activity.bindList(response);
            }
        }

    }

}
