/*
 * Receives the slot picked in the date flipper and looks up the matching app-model day in
 * view.days by comparing date strings. It then copies selectPos onto that day, stores it as the
 * selected time, shows the date and period text, hides the flipper and notifies the callback.
 */
package com.ralrarex.homeservice.app.view;

import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.bean.DayTime.DataEntity;
import com.ralrarex.homeservice.view.DateFlipper;

/**
 * 选中预约时间：记下所选的一天和时间段，收起时间选择并通知页面
 */
class FlipperSelectListener implements DateFlipper.SelectTimeCallBack {
    final OrderAddressDateView view;

    FlipperSelectListener(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void onTimeSelected(DataEntity data) {
        for (DayTime day : view.days) {
            // The first day whose date equals the flipper's date is used, and break stops the
            // search there; if no day matches, the view is left unchanged and the callback is not
            // called.
            if (day.getDate().equals(data.getDate())) {
                day.setSelectPos(data.getSelectPos());
                view.selectedTime = day;
                view.timeText.setText(day.getDate() + " " + day.getPeriod()[day.getSelectPos()].getPeriod());
                view.hideDateFlipper();
                if (view.callBack != null) {
                    view.callBack.onTimeSelected(day);
                }
                break;
            }
        }
    }
}
