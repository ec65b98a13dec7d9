/*
 * Draws one small dot per page of a ViewPager, in a horizontal row centred in the view, with the
 * current page's dot in the highlight colour and the rest in grey. setViewPager must be called
 * first; until then, or while the pager has no adapter, onDraw draws nothing. After that, the
 * pager reports each selection through onPageSelected, which stores the index and triggers a
 * redraw.
 */
package com.ralrarex.homeservice.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

/**
 * ViewPager 的圆点页码，当前页为实心蓝点
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = DisplayUtils.dipToPx(3);
    private final float spacing = DisplayUtils.dipToPx(12);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Centres the row: with a width of 300px, a spacing of 36px and 4 pages, left is (300 -
        // 108) / 2 = 96, so the dot centres fall at 96, 132, 168 and 204.
        float left = (getWidth() - spacing * (count - 1)) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? 0xff00a1e9 : 0xffcccccc);
            canvas.drawCircle(left + i * spacing, cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
