/*
 * LazyViewPager subclass that adds nothing; it only gives these screens a distinct type.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单、保养分类、价格表页面用的 LazyViewPager
 */
public class MyLazyViewPager extends LazyViewPager {

    public MyLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
