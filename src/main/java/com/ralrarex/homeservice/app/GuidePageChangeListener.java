/*
 * Keeps the guide page's dot indicators in step with the pager. Only onPageSelected does work; the
 * scroll callbacks are left empty.
 */
package com.ralrarex.homeservice.app;

import android.support.v4.view.ViewPager;

import com.ralrarex.homeservice.R;

/**
 * 引导页翻页：点亮当前页的指示点
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is rewritten on each change. For example, with 3 dots and position 1, dot 1
        // turns blue and dots 0 and 2 turn gray. This assumes there are as many dots as pages.
        for (int i = 0; i != activity.indicators.length; ++i) {
            activity.indicators[i].setImageResource(i == position ? R.drawable.img_dot_blue : R.drawable.img_dot_gray);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
