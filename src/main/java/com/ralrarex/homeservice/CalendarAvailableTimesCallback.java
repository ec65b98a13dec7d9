/*
 * Handles the available-days reply for CalendarActivity. The loading dialog is always closed
 * first. A status of 200 with a non-empty list stores it in dateList and calls bindAdapters. Any
 * other status shows the server message, or a fixed notice that the area is not open.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class CalendarAvailableTimesCallback extends HttpClient.HttpCallback<DayTime>
{
    final CalendarActivity activity;

    CalendarAvailableTimesCallback(CalendarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(DayTime bean)
    {

        activity.closeLoadingDialog();
        // Any status other than 200 counts as failure, and the fallback text asks the user to
        // choose another address.
        if (bean == null || bean.getStatus() != 200)
        {
            if (!StringUtils.isEmpty(bean.getMsg()))
            {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(activity, "该区域未开放，请重新选择地址", Toast.LENGTH_SHORT).show();
            }

        } else
        {
            if (bean.getData() != null)
            {
                // An empty or missing list leaves dateList and the adapters untouched, so dates
                // bound earlier stay on screen.
                if (bean.getData().size() > 0)
                {
                    // dateList must be set before bindAdapters runs, because the adapters are
                    // built from the activity's dateList.
                    activity.dateList = bean.getData();
                    activity.bindAdapters();
                }
            }
        }
    }
}
