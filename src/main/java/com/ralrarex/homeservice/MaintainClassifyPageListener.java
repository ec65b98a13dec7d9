/*
 * Keeps the classify screen's tab selection and underline in step with its pager. Selecting a page
 * selects the matching tab, and scrolling slides the underline's parent by a tab-width fraction of
 * the screen.
 */
package com.ralrarex.homeservice;

import android.view.View;

import com.ralrarex.homeservice.view.LazyViewPager;

class MaintainClassifyPageListener implements LazyViewPager.OnPageChangeListener {

    final MaintainClassifyActivity activity;

    MaintainClassifyPageListener(MaintainClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The position goes in selectTab's second argument with 0 as the id; the tab listener does
        // the reverse.
        activity.selectTab(0, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The underline offset is (position + offset) × screen width ÷ tab count, truncated to
        // int. For example, position 1, offset 0.5, width 1080 and 3 tabs give 540 pixels.
        int scrolllen = (int) ((position + positionOffset) * activity.mScreenWidth / activity.mTabCount);
        View layout2 = (View) activity.mViewBottomLine
                .getParent();
        // Scrolling the parent by a negative x moves its content, the underline, to the right. The
        // y is taken from the underline's own scroll position.
        layout2.scrollTo(-scrolllen, activity.mViewBottomLine.getScrollY());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
