/*
 * Fills CouponActivity's list from the coupon reply. On status 200 it either shows the empty
 * layout, or passes the coupons and the activity's sid to the adapter and shows the list. A
 * network failure shows the error layout and wires the retry button to CouponRetryClickListener,
 * which reaches the activity through this callback's field.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.CouponInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.List;

class CouponListCallback extends HttpClient.HttpCallback<CouponInfoBean> {
    final CouponActivity activity;

    CouponListCallback(CouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception ex) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                R.string.text_http_error_content, Toast.LENGTH_SHORT)
                .show();
        activity.errorLayout.setVisibility(View.VISIBLE);
        // Each failure attaches a new listener, which replaces the one set before on the same
        // button.
        activity.retryButton.setOnClickListener(new CouponRetryClickListener(this));
    }

    @Override
    public void onSuccess(CouponInfoBean loginInfo) {
        activity.closeLoadingDialog();
        if (loginInfo.getStatus() == 200) {
            List<CouponInfoBean.DataEntity> data = loginInfo.getData();
            // A null list and an empty list are both treated as no coupons.
            if (data == null || data.size() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.couponList.setVisibility(View.GONE);
            } else {
                activity.couponAdapter.setCoupons(data, activity.sid);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.couponList.setVisibility(View.VISIBLE);
            }
        } else {
            // For statuses other than 200 the list and empty views are left as they were; only a
            // toast appears, using the server message when it is not empty.
            if (!StringUtils.isEmpty(loginInfo.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), loginInfo.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(ContextHelper.getContext(),
                        R.string.text_http_error_content, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
