/*
 * Handles the reply to a request for bookable days and times on the repair order screen. Every
 * outcome closes the loading dialog and enables timeRow again. A 200 reply with a non-empty list
 * opens CalendarActivity with the current selectedDayTime, the returned entries and fixType. Other
 * statuses show the server message or a fixed area notice.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class CalendarDayTimeCallback extends HttpClient.HttpCallback<DayTime> {
    final OrderRepairActivity activity;

    CalendarDayTimeCallback(OrderRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        // timeRow is re-enabled here and in onSuccess, so the row is usable again whichever way
        // the request ends.
        activity.timeRow.setClickable(true);
        activity.timeRow.setEnabled(true);
    }

    @Override
    public void onSuccess(DayTime dayTime) {
        activity.closeLoadingDialog();
        activity.timeRow.setClickable(true);
        activity.timeRow.setEnabled(true);
        if (dayTime != null && dayTime.getStatus() == 200) {
            // A 200 reply with a null or empty list opens nothing and shows no message.
            if (dayTime.getData() != null && dayTime.getData().size() > 0) {
                CalendarActivity.start(
                        activity,
                        activity.selectedDayTime,
                        dayTime.getData().toArray(new DayTime.DataEntity[dayTime.getData().size()]),
                        activity.fixType
                );
                activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
            }
        } else {
            if (!StringUtils.isEmpty(dayTime.getMsg())) {
                Toast.makeText(activity, dayTime.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "该区域未开放，请重新选择地址", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
