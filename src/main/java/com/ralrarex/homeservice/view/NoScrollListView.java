/*
 * Lets the list grow to the summed height of all its items instead of scrolling in a fixed
 * viewport, so an enclosing scroll container scrolls it with the rest of its content.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height limit is ignored: the very large AT_MOST bound lets ListView add up
		// every child's height rather than stopping at the visible area.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
