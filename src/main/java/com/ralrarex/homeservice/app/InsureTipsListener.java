/*
 * Handles the insurance-tip request on the replacement order page. It closes the loading dialog
 * and fills four text views from the result, or shows the error message.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.model.Insure;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 换新保险提示回调
 */
class InsureTipsListener implements CallBack<Insure> {
    final ReplacementOrderActivity activity;

    InsureTipsListener(ReplacementOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Insure insure) {
        activity.closeLoadingDialog();
        // A null result leaves the four views with whatever text they already had, and nothing is
        // thrown.
        if (insure != null) {
            activity.insureTitleText.setText(insure.getTitle());
            activity.insureByText.setText(insure.getInsure_by());
            activity.insureDescText.setText(insure.getDesc());
            activity.timeTipText.setText(insure.getTime_tip());
        }
    }

    @Override
    public void onRequestError(String msg) {
        activity.closeLoadingDialog();
        activity.showToast(msg);
    }
}
