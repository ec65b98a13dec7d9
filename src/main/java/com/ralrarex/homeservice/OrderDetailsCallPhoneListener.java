/*
 * Click handler that passes the master_mobile number from the order details held by the activity
 * to PhoneCaller.call.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.helper.PhoneCaller;

class OrderDetailsCallPhoneListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsCallPhoneListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneCaller.call(activity, activity.orderData.getMaster_mobile());
    }
}
