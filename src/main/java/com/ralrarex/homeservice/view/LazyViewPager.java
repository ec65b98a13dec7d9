/*
 * Adds nothing to ViewPager; it only gives layouts and subclasses a type of their own.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换的 ViewPager; 页面监听用 LazyViewPager.OnPageChangeListener(即 ViewPager 的)
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
