/*
 * Reports to the OrderAddressDateView's callBack whether an address lies inside the service area.
 * The loading dialog is closed on both outcomes, which needs the view's context to be a
 * BaseActivity.
 */
package com.ralrarex.homeservice.app.view;

import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;

/**
 * 地址是否在服务区域内的回调
 */
class CheckAddressListener implements CallBack<Boolean> {
    final OrderAddressDateView view;

    CheckAddressListener(OrderAddressDateView view) {
        this.view = view;
    }

    @Override
    public void onRequestSuccess(Boolean available) {
        ((BaseActivity) view.getContext()).closeLoadingDialog();
        // With no callBack set, the result is dropped.
        if (view.callBack != null) {
            // A null result counts as false, which also avoids unboxing a null Boolean.
            view.callBack.onFlagChanged(available != null && available);
        }
    }

    /**
     * callBack is not notified on error, so whatever flag it last received stays in place.
     */
    @Override
    public void onRequestError(String msg) {
        ((BaseActivity) view.getContext()).closeLoadingDialog();
        ((BaseActivity) view.getContext()).showToast(msg);
    }
}
