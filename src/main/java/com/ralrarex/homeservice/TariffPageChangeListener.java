/*
 * Keeps the tab indicator in step with TariffActivity's view pager.
 */
package com.ralrarex.homeservice;

import android.support.v4.view.ViewPager;
import android.view.View;

class TariffPageChangeListener implements ViewPager.OnPageChangeListener {

    final TariffActivity activity;

    TariffPageChangeListener(TariffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(0, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        int scrolllen = (int) ((position + positionOffset) * activity.screenWidth / activity.tabCount);
        View layout2 = (View) activity.mViewBottomLine.getParent();
        layout2.scrollTo(-scrolllen, activity.mViewBottomLine.getScrollY());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
