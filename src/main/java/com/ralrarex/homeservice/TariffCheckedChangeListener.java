/*
 * Passes the checked radio id to selectTab with page 0. TariffPageChangeListener does the
 * opposite, passing id 0 and the page.
 */
package com.ralrarex.homeservice;

import android.widget.RadioGroup;

class TariffCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final TariffActivity activity;

    TariffCheckedChangeListener(TariffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.selectTab(checkedId, 0);
    }
}
