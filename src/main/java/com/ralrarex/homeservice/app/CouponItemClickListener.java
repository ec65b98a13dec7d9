package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.app.model.Coupon;

/**
 * 下单时选择优惠券：返回所选优惠券
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;

    CouponItemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.sid != -1) {
            Intent intent = new Intent();
            intent.putExtra("BundleInputKey_SelectedCoupon", (Coupon) activity.adapter.getItem(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
