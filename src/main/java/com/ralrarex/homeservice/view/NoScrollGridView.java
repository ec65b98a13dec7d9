/*
 * Lets the grid grow to the full height of all its rows instead of scrolling inside a fixed
 * viewport, so it can sit inside a scrolling parent.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的gridview
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height limit from the parent is overwritten: AT_MOST with a very large size makes
		// GridView measure every row and report their total height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
