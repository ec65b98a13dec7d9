/*
 * Fills FailureCouponActivity's coupon list from the server reply. A network failure shows the
 * load-error panel and wires its retry button. A non-200 status or an empty list shows the
 * no-coupons view and hides the list. Otherwise the entries go to the activity's adapter.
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

class FailureCouponCallback extends HttpClient.HttpCallback<CouponInfoBean> {
    final FailureCouponActivity activity;

    FailureCouponCallback(FailureCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();

        activity.mLlLoadError.setVisibility(View.VISIBLE);
        // A fresh retry listener is attached on each failure. When clicked, it hides this panel
        // and runs initSlider again.
        activity.mErrorBtnRetry.setOnClickListener(new FailureCouponRetryListener(this));
    }

    @Override
    public void onSuccess(CouponInfoBean entity) {
        activity.closeLoadingDialog();

        if (entity.getStatus() != 200) {
            if (!StringUtils.isEmpty(entity.getMsg())) {
                Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
            // On an error status the empty view is shown instead of the list, after the toast.
            activity.mLlCouponNone.setVisibility(View.VISIBLE);
            activity.mLvFailureCoupon.setVisibility(View.GONE);
        } else {
            List<CouponInfoBean.DataEntity> data = entity.getData();
            // Null and zero-size lists are treated alike and get the same empty view as an error
            // status.
            if (data == null || data.size() == 0) {
                activity.mLlCouponNone.setVisibility(View.VISIBLE);
                activity.mLvFailureCoupon.setVisibility(View.GONE);
            } else {
                activity.couponAdapter.setCoupons(data, -1);
            }
        }
    }
}
