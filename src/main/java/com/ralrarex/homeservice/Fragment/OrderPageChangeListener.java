/*
 * Keeps the order tabs in step with the pager: scrolling slides the tab underline, and selecting a
 * page calls syncTab with that position.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.view.LazyViewPager;

class OrderPageChangeListener implements LazyViewPager.OnPageChangeListener {
    final OrderFragment fragment;

    OrderPageChangeListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each tab is screenWidth/tabCount wide. Example: width 1080 with 3 tabs, at position 1
        // and offset 0.5, gives 1.5*360 = 540. The parent scrolls by -540, so the line moves
        // right.
        int offSet = (int) ((position + positionOffset) * fragment.screenWidth / fragment.tabCount);
        ((View) fragment.mViewBottomLine.getParent()).scrollTo(-offSet, fragment.mViewBottomLine.getScrollY());
    }

    @Override
    public void onPageSelected(int position) {
        fragment.syncTab(0, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
