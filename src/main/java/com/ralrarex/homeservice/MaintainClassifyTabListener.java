/*
 * Forwards a tab check on the classify screen to selectTab, with the checked radio id first and 0
 * for the page position.
 */
package com.ralrarex.homeservice;

import android.widget.RadioGroup;

class MaintainClassifyTabListener implements RadioGroup.OnCheckedChangeListener {

    final MaintainClassifyActivity activity;

    MaintainClassifyTabListener(MaintainClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group,
                                 final int checkedId) {
        activity.selectTab(checkedId, 0);
        switch (checkedId) {
            default:
                break;
        }
    }

}
