/*
 * An outer ViewPager that treats any other ViewPager passed to its scroll check as able to scroll.
 */
package com.ralrarex.homeservice.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可嵌套子ViewPager的ViewPager
 */
public class ParentViewPager extends ViewPager {
	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentViewPager(Context context) {
		super(context);
	}

	/**
	 * 嵌套的子ViewPager总是视为可滚动，左右滑动交给子ViewPager处理
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// The pager itself is excluded, so only a nested ViewPager short-circuits the check.
		if (v != this && v instanceof ViewPager) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

}
