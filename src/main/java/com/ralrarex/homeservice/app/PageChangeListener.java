/*
 * Keeps the order list tabs in step with the pager: scrolling slides the underline, and selecting
 * a page checks the matching radio button.
 */
package com.ralrarex.homeservice.app;

import android.support.v4.view.ViewPager;

import com.ralrarex.homeservice.R;

/**
 * 订单列表翻页：移动标签下划线，选中对应标签
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderListActivity activity;

    PageChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With a screenWidth of 1080 and three tabs, page 1 scrolled halfway (offset 0.5) gives
        // 1.5 × 1080 / 3 = 540 pixels.
        activity.bottomLine.setTranslationX((position + positionOffset) * activity.screenWidth / activity.tabCount);
    }

    @Override
    public void onPageSelected(int position) {
        // The page order must match this array (wait, complete, cancel), and any position above 2
        // would throw.
        int[] tabs = {R.id.rb_wait_orders, R.id.rb_complete_orders, R.id.rb_cancel_orders};
        activity.groupRadio.check(tabs[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
