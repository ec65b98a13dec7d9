package com.ralrarex.homeservice.app;

import android.view.View;

import com.ralrarex.homeservice.app.model.Coupon;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

import java.util.Arrays;

/**
 * 优惠券列表回调
 */
class CouponLoadListener implements CallBack<Coupon[]> {
    final CouponActivity activity;

    CouponLoadListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Coupon[] coupons) {
        activity.closeLoadingDialog();
        if (coupons == null || coupons.length == 0) {
            activity.couponNoneLayout.setVisibility(View.VISIBLE);
        } else {
            activity.couponNoneLayout.setVisibility(View.GONE);
            activity.adapter.setData(Arrays.asList(coupons));
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
