/*
 * Receives the available service days for ConfirmOrderActivity. On status 200 it opens
 * CalendarActivity with those days, the current selectedDayTime and serviceId, and slides the new
 * screen in from below. The time row mRlTime is made clickable and enabled again on both failure
 * and success, so it can be used whatever the outcome.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class ConfirmOrderTimeCallback extends HttpClient.HttpCallback<DayTime> {
    final ConfirmOrderActivity activity;

    ConfirmOrderTimeCallback(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception ex) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                R.string.text_http_error_content, Toast.LENGTH_SHORT)
                .show();
        activity.mRlTime.setClickable(true);
        activity.mRlTime.setEnabled(true);
    }

    @Override
    public void onSuccess(DayTime response) {
        activity.closeLoadingDialog();
        activity.mRlTime.setClickable(true);
        activity.mRlTime.setEnabled(true);
        if (response.getStatus() == 200) {
            // The reply list is copied into a DataEntity array sized to the list, because that is
            // the form passed to CalendarActivity.start.
            CalendarActivity.start(activity, activity.selectedDayTime, response.getData().toArray(new DayTime.DataEntity[response.getData().size()]), activity.serviceId);
            activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
        } else {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity,
                        response.getMsg(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(ContextHelper.getContext(),
                        R.string.text_http_error_content, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
