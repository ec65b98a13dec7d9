/*
 * On the empty-order panel's button, switches the host MainActivity to page 0 and records a
 * click_order event through PushRouter.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.helper.PushRouter;

class TakeOrderClickListener implements View.OnClickListener {
    final OrderListCallback outer;

    TakeOrderClickListener(OrderListCallback outer) {
        this.outer = outer;
    }

    /**
     * The fragment's activity is cast to MainActivity, so this listener works only in that host;
     * any other host would throw ClassCastException.
     */
    @Override
    public void onClick(View v) {

        ((MainActivity) outer.fragment.getActivity()).selectPage(0);
        PushRouter.getInstance().trackEvent(outer.fragment.getActivity(), "click_order", "place_order", "我要下单");
    }
}
