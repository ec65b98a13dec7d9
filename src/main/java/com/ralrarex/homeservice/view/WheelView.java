/*
 * Shows labels as a wheel. The view is exactly 2*mOffset+1 rows tall and the list has mOffset
 * blank rows at each end, so scroll offset index*mItemHeight puts item index in the middle row.
 * Each scroll change recomputes mSelectedIndex and recolours the rows. After the finger lifts, a
 * polling WheelScrollTask waits for scrolling to stop, then onScrollStopped snaps to the nearest
 * row and calls the listener.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 上下滑动, 停下后对齐到中间一项并回调选中项
 */
public class WheelView extends ScrollView {

    private final LinearLayout mContainer;
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    /** 中间选中项上下各显示几项 */
    private int mOffset = 1;
    private int mSelectedIndex;
    private OnWheelViewListener mListener;
    int mLastScrollY;
    private final WheelScrollTask mScrollTask = new WheelScrollTask(this);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = DisplayUtils.dipToPx(40);
        mLinePaint.setColor(0xff00a1e9);
        mLinePaint.setStrokeWidth(DisplayUtils.dipToPx(1));
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        mContainer.removeAllViews();
        // 首尾各补 offset 个空行, 让第一项和最后一项也能滚到中间
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        for (String item : mItems) {
            mContainer.addView(createItemView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        requestLayout();
        // Reapplies the previous index to the new list, clamping it when the new list is shorter.
        setSeletion(mSelectedIndex);
    }

    private TextView createItemView(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setSingleLine(true);
        view.setText(text);
        return view;
    }

    public void setSeletion(int position) {
        if (!mItems.isEmpty()) {
            // Position 7 with 5 items becomes 4; with no items the position is kept as given.
            position = Math.max(0, Math.min(position, mItems.size() - 1));
        }
        mSelectedIndex = position;
        mLastScrollY = position * mItemHeight;
        refreshItemColors();
        // The scroll is posted so it runs after the pending layout, since the new rows have no
        // height until that layout runs.
        post(new WheelScrollTask(this, mLastScrollY));
    }

    public String getSeletedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the visible rows: offset 1 with 40 dp rows gives 120 dp.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mItems.isEmpty()) {
            // Rounding picks the nearest row: with 40 px rows, t 59 gives index 1 and t 61 gives
            // index 2.
            mSelectedIndex = Math.max(0, Math.min(Math.round((float) t / mItemHeight), mItems.size() - 1));
            refreshItemColors();
        }
    }

    private void refreshItemColors() {
        // Child i holds item i - mOffset, so the highlighted child is mSelectedIndex + mOffset.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(
                    i == mSelectedIndex + mOffset ? 0xff333333 : 0xffbbbbbb);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // 抬手后等滚动停下再对齐
            mLastScrollY = getScrollY();
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** 滚动停下: 对齐到最近一项, 回调选中项 */
    final void onScrollStopped() {
        // The listener gets the index nearest the stop point at once; the snap that follows stays
        // within that row, so the index does not change.
        smoothScrollTo(0, mSelectedIndex * mItemHeight);
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 中间选中区域的上下两条线
        int top = getScrollY() + mOffset * mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
    }

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
