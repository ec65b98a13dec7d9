/*
 * Handles the available-times request for an OrderAddressDateView. Both outcomes close the loading
 * dialog and re-enable timeLayout. Success hands the days to setupDateView, and an error shows the
 * message. The view's context must be a BaseActivity, or the casts fail.
 */
package com.ralrarex.homeservice.app.view;

import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 可预约时间回调：显示时间选择
 */
class AvailableTimesListener implements CallBack<DayTime[]> {
    final OrderAddressDateView view;

    AvailableTimesListener(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void onRequestSuccess(DayTime[] days) {
        ((BaseActivity) view.getContext()).closeLoadingDialog();
        view.timeLayout.setClickable(true);
        view.timeLayout.setEnabled(true);
        // A null array leaves the date view unchanged. An empty array is still passed to
        // setupDateView.
        if (days != null) {
            view.setupDateView(days);
        }
    }

    @Override
    public void onRequestError(String msg) {
        ((BaseActivity) view.getContext()).closeLoadingDialog();
        view.timeLayout.setClickable(true);
        view.timeLayout.setEnabled(true);
        ((BaseActivity) view.getContext()).showToast(msg);
    }
}
