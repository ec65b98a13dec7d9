/*
 * Makes one time-slot row the only highlighted row in a day's list and records the choice on the
 * day model. Each click first resets every row to the normal look and then styles the clicked row,
 * so at most one row looks selected. The chosen index is then stored on view.days[selectedDay] and
 * passed to the callback.
 */
package com.ralrarex.homeservice.app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.DayTime;

import java.util.List;

/**
 * 选中某天的一个时间段：高亮该项并回调所选时间
 */
class TimeItemClickListener implements View.OnClickListener {
    final DateView view;
    final List<LinearLayout> layouts;
    final List<TextView> timeTexts;
    final List<TextView> characterTexts;
    final LinearLayout layout;
    final TextView timeText;
    final TextView characterText;
    /**
     * selectedDay indexes view.days, and index is this row's position in that day's periods; both
     * are fixed when the listener is built.
     */
    final int selectedDay;
    final int index;

    TimeItemClickListener(DateView view, List<LinearLayout> layouts, List<TextView> timeTexts,
                          List<TextView> characterTexts, LinearLayout layout, TextView timeText,
                          TextView characterText, int selectedDay, int index) {
        this.view = view;
        this.layouts = layouts;
        this.timeTexts = timeTexts;
        this.characterTexts = characterTexts;
        this.layout = layout;
        this.timeText = timeText;
        this.characterText = characterText;
        this.selectedDay = selectedDay;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        int normalColor = view.getResources().getColor(R.color.text_color_6);
        int selectedColor = view.getResources().getColor(R.color.white);
        // layouts, timeTexts and characterTexts are walked with one index bounded by
        // layouts.size(), so the three lists must be parallel and at least that long.
        for (int i = 0; i != layouts.size(); i++) {
            layouts.get(i).setBackgroundResource(R.color.transparent);
            timeTexts.get(i).setTextColor(normalColor);
            characterTexts.get(i).setTextColor(normalColor);
        }
        layout.setBackgroundResource(R.drawable.blue_bg);
        timeText.setTextColor(selectedColor);
        characterText.setTextColor(selectedColor);

        DayTime day = (DayTime) view.days.get(selectedDay);
        day.setSelectPos(index);
        if (view.callBack != null) {
            view.callBack.onTimeSelected(day);
        }
    }
}
