/*
 * When CouponActivity was opened to pick a coupon, meaning its sid is not -1, a tapped coupon is
 * handed back to the calling screen. The activity's sid limits which coupon types may be picked.
 */
package com.ralrarex.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralrarex.homeservice.bean.CouponInfoBean;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;

    CouponItemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.sid != -1) {
            CouponInfoBean.DataEntity data = (CouponInfoBean.DataEntity) parent
                    .getItemAtPosition(position);
            // Activity sid 1 accepts coupon sids "1", "3" or "9999", and sid 5 accepts "5" or
            // "9999"; any other sid accepts every coupon. A rejected tap shows a toast and leaves
            // the screen open.
            if (activity.sid == 1 && !data.getSid().equals("1") && !data.getSid().equals("9999") && !data.getSid().equals("3")) {
                Toast.makeText(activity, "请选择家电保养或通用类型优惠劵", Toast.LENGTH_SHORT).show();
                return;
            } else if (activity.sid == 5 && !data.getSid().equals("5") && !data.getSid().equals("9999")) {
                Toast.makeText(activity, "请选择以旧换新或通用类型优惠劵", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only status 0 or 1 is returned, under BundleInputKey_SelectedCoupon with result code
            // 100; other statuses are ignored silently.
            if (data.getStatus() == 0 || data.getStatus() == 1) {
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(
                        "BundleInputKey_SelectedCoupon",
                        data);
                returnIntent.putExtras(bundle);
                activity.setResult(100,
                        returnIntent);
                activity.finish();
            }
        }
    }
}
