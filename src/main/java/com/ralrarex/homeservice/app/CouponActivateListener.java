package com.ralrarex.homeservice.app;

import android.view.View;
import android.widget.Toast;

import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 激活优惠券回调：成功后收起输入框并刷新列表
 */
class CouponActivateListener implements CallBack<Void> {
    final CouponActivity activity;

    CouponActivateListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Void data) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, "激活成功", Toast.LENGTH_SHORT).show();
        activity.couponLayout.setVisibility(View.GONE);
        activity.rightTitleButton.setText("激活");
        activity.loadCoupons();
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
