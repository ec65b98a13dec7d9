/*
 * Builds a two-row picker from DayTime entries: one equal-width cell per day on top and, once a
 * day is clicked, that day's periods below. Each cell's tag holds its index within its row, and
 * onClick tells the rows apart by the clicked view's parent. Picking a period stores its index in
 * the chosen day entry with setSelectPos and hands that entry to the callback.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;

import java.util.List;

/**
 * 预约时间选择: 上一行是可选日期, 点日期后下一行显示当天的时间段, 点时间段回调所选的 DayTime
 */
public class DateFlipper extends LinearLayout implements View.OnClickListener {

    private final LinearLayout mDayRow;
    private final LinearLayout mTimeRow;
    private DayTime.DataEntity[] mDays;
    /**
     * Stays -1 until a day is clicked; setData resets it because an old index may not fit the new
     * array.
     */
    private int mSelectedDay = -1;
    private SelectTimeCallBack mCallBack;

    public DateFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDayRow = new LinearLayout(context);
        mTimeRow = new LinearLayout(context);
        mTimeRow.setVisibility(View.GONE);
        addView(mDayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTimeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectTimeCallBack(SelectTimeCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(DayTime.DataEntity[] days) {
        mDays = days;
        mSelectedDay = -1;
        mDayRow.removeAllViews();
        mTimeRow.removeAllViews();
        mTimeRow.setVisibility(View.GONE);
        for (int i = 0; i < days.length; i++) {
            // Dates of ten or more characters lose their first five characters; shorter or null
            // dates are shown as given.
            String date = days[i].getDate();
            // yyyy-MM-dd 只显示月日
            addItem(mDayRow, i, date != null && date.length() >= 10 ? date.substring(5) : date, true);
        }
    }

    private void addItem(LinearLayout row, int index, String text, boolean enabled) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTag(index);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(14);
        int padding = DisplayUtils.dipToPx(8);
        item.setPadding(0, padding, 0, padding);
        item.setEnabled(enabled);
        item.setOnClickListener(this);
        row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Every added cell recolours its whole row with nothing selected, so a rebuilt row keeps
        // no old highlight and disabled cells turn grey.
        highlight(row, -1);
    }

    private void highlight(LinearLayout row, int selected) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            if (i == selected) {
                item.setBackgroundColor(0xff00a1e9);
                item.setTextColor(Color.WHITE);
            } else {
                item.setBackgroundColor(Color.TRANSPARENT);
                item.setTextColor(item.isEnabled() ? 0xff666666 : 0xffcccccc);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // addItem sets every tag to a boxed int, so this cast holds for each cell.
        int index = (Integer) v.getTag();
        if (v.getParent() == mDayRow) {
            selectDay(index);
        } else {
            selectTime(index);
        }
    }

    private void selectDay(int index) {
        mSelectedDay = index;
        highlight(mDayRow, index);
        mTimeRow.removeAllViews();
        List<DayTime.DataEntity.PeriodEntity> periods = mDays[index].getPeriod();
        for (int i = 0; i < periods.size(); i++) {
            // 约满的时间段不能选
            addItem(mTimeRow, i, periods.get(i).getPeriod(), periods.get(i).getCount() > 0);
        }
        mTimeRow.setVisibility(View.VISIBLE);
    }

    private void selectTime(int index) {
        highlight(mTimeRow, index);
        // Period cells exist only after selectDay has set mSelectedDay, and setData removes them
        // when it resets the index, so the index is in range here.
        DayTime.DataEntity day = mDays[mSelectedDay];
        // This changes the shared entry itself, so the chosen period index travels with the entry
        // to the callback.
        day.setSelectPos(index);
        if (mCallBack != null) {
            mCallBack.onTimeSelected(day);
        }
    }

    public interface SelectTimeCallBack {
        void onTimeSelected(DayTime.DataEntity data);
    }
}
