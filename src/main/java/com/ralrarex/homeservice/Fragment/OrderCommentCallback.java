/*
 * Handles the response to an order-comment query made for HomeFragment. On status 200 with
 * has_comment above zero, it opens EvaluateActivity with the response data and expects a result
 * back in the fragment. Non-200 statuses may toast an error, and a failed request does nothing.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.EvaluateActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.OrderIndexCommentBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient.HttpCallback;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class OrderCommentCallback extends HttpCallback<OrderIndexCommentBean> {


    /**
     * Fragment used as the launch context and as the receiver of the activity result.
     */
    final HomeFragment fragment;

    OrderCommentCallback(HomeFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(OrderIndexCommentBean orderIndexCommentBean) {
        // Same error rule as the home info response: a toast is shown only without a stored token,
        // using the server msg or the fallback string.
        if (orderIndexCommentBean.getStatus() != 200) {
            if (StringUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
                if (!StringUtils.isEmpty(orderIndexCommentBean.getMsg())) {
                    Toast.makeText(ContextHelper.getContext(), orderIndexCommentBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Only a has_comment of 1 or more opens the evaluation screen; 0 or a missing data
            // object leaves the screen as it is.
            if (orderIndexCommentBean != null && orderIndexCommentBean.getData() != null && orderIndexCommentBean.getData().getHas_comment() > 0) {
                Intent intent = new Intent(fragment.getActivity(), EvaluateActivity.class);
                // Any reader of this extra has to use the same key string.
                intent.putExtra("order_index_comment_data", orderIndexCommentBean.getData());
                // Started from the fragment, so the result for request code 12222 is delivered to
                // the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 12222);
                // An exit animation of 0 gives the current screen no exit animation while the new
                // one enters with enter_up_to_down.
                fragment.getActivity().overridePendingTransition(R.anim.enter_up_to_down, 0);
            }
        }
    }

    /**
     * A failed request shows no toast and starts no navigation.
     */
    @Override
    public void onFailure(Request request, Exception e) {

    }
}
