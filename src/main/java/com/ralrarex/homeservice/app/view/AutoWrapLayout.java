/*
 * Arranges children left to right in rows, starting a new row when the next child's
 * margin-inclusive width would pass the available width, much like wrapped text. onMeasure runs
 * this row-breaking pass to add up the row heights into the measured height. onLayout repeats the
 * same pass with the measured child sizes to place each child. Both passes cast each child's
 * layout params to MarginLayoutParams, which the three generateLayoutParams overrides supply for
 * children added from XML or through addView.
 */
package com.ralrarex.homeservice.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarex.homeservice.framework.utils.LogUtils;

public class AutoWrapLayout extends ViewGroup {
	private static final String TAG = AutoWrapLayout.class.getSimpleName();

	public AutoWrapLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoWrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoWrapLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtils.debug(TAG, "widthMeasureSpec = " + widthMeasureSpec + " heightMeasureSpec" + heightMeasureSpec);
		// Only the size part of the spec is used as the wrap width, whatever the spec's mode.
		int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
		int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

		LogUtils.debug(TAG, "width = " + selfWidth + " height = " + selfHeight);

		int mostHeight = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		// 测量每个子控件的宽高
		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			// Each child is measured with no used width or height, so it is sized against the full
			// parent spec; its margins are added back just below.
			measureChildWithMargins(childView, 0, 0, 0, 0);

			MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
			int childWidth = params.leftMargin + childView.getMeasuredWidth() + params.rightMargin;
			int childHeight = params.topMargin + childView.getMeasuredHeight() + params.bottomMargin;

			// Example: with a width of 300 and children 120, 120 and 100 wide, the third child
			// makes 340 > 300, so the first row's height is banked and the third child starts row
			// two.
			if (lineWidth + childWidth > selfWidth) {
				// 换行
				mostHeight += lineHeight;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				// 累计
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		// The last row is never closed inside the loop, so its height is added here; with no
		// children the total stays 0.
		mostHeight += lineHeight;

		// 传递测量值
		selfWidth = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST);
		selfHeight = MeasureSpec.makeMeasureSpec(mostHeight, MeasureSpec.AT_MOST);

		setMeasuredDimension(selfWidth + getPaddingLeft() + getPaddingRight(), selfHeight + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtils.debug(TAG, "changed = " + changed + " left = " + l + " top = " + t + " right = " + r + " botom = " + b);

		// This is the width between the paddings, used as the wrap limit for the rows.
		int selfWidth = r - l - getPaddingLeft() - getPaddingRight();

		// 测量的时候有内边距,摆放的时候也要相应的加上内边距
		int lineMostLeft = getPaddingLeft(), lineMostTop = getPaddingTop();
		int lineHeight = 0;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
			int width = childView.getMeasuredWidth();
			int height = childView.getMeasuredHeight();

			// Uses the same break rule as onMeasure, so the rows line up with the heights measured
			// there.
			if (lineMostLeft + params.leftMargin + width + params.rightMargin > selfWidth) {
				// 换行
				lineMostLeft = getPaddingLeft();
				// Moves down by the tallest margin-inclusive child of the row that just finished.
				lineMostTop += lineHeight;
				lineHeight = 0;
			}

			// The child's box starts after its left and top margins; the right and bottom margins
			// only count toward the advance and the row height.
			int cl = lineMostLeft + params.leftMargin;
			int ct = lineMostTop + params.topMargin;
			int cr = lineMostLeft + params.leftMargin + width;
			int cb = lineMostTop + params.topMargin + height;

			lineMostLeft += params.leftMargin + width + params.rightMargin;
			lineHeight = Math.max(lineHeight, params.topMargin + height + params.bottomMargin);

			childView.layout(cl, ct, cr, cb);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Returning MarginLayoutParams lets XML margin attributes take effect and makes the casts
		// in onMeasure and onLayout hold.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
