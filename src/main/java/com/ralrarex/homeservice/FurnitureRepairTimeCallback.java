/*
 * Handles the reply listing available service days and times for a repair order. On success it
 * opens the calendar screen with the current selection, the returned entries and the service id.
 * In every outcome it closes the loading dialog and turns the time row back on.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureRepairTimeCallback extends HttpClient.HttpCallback<DayTime> {

    final FurnitureRepairOrderActivity activity;

    FurnitureRepairTimeCallback(FurnitureRepairOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        // The time row is made clickable and enabled again on failure too, so a network error
        // never leaves it unusable.
        activity.mRlTime.setClickable(true);
        activity.mRlTime.setEnabled(true);

    }

    @Override
    public void onSuccess(DayTime response) {
        activity.closeLoadingDialog();
        // The row is restored before the status check, so both success and error replies re-enable
        // it.
        activity.mRlTime.setClickable(true);
        activity.mRlTime.setEnabled(true);
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,
                        R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The returned list is copied into a DataEntity array of exactly its size. For
            // example, 7 entries give a 7-element array that CalendarActivity receives along with
            // selectedDayTime and serviceId.
            CalendarActivity.start(
                    activity,
                    activity.selectedDayTime,
                    response.getData().toArray(
                            new DayTime.DataEntity[response
                                    .getData().size()]), activity.serviceId);

            activity.overridePendingTransition(
                    R.anim.enter_down_to_up, 0);
        }

    }

}
