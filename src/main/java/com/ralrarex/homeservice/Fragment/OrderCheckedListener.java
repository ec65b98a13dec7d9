/*
 * Passes a change in the order fragment's radio group to syncTab as the checked id, with 0 in the
 * page slot. OrderPageChangeListener does the reverse, passing 0 and a page position.
 */
package com.ralrarex.homeservice.Fragment;

import android.widget.RadioGroup;

class OrderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OrderFragment fragment;

    OrderCheckedListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.syncTab(checkedId, 0);
    }
}
