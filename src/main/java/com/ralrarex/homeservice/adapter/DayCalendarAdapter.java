/*
 * Lays out bookable days as a month-style calendar grid. The weekday of the first day sets the
 * number of greyed cells before it; those cells show the earlier dates, and the last of them is
 * labelled today. Each real day shows its day of month plus an optional small label: tomorrow, the
 * day after, or fully booked when its count is 0. The highlighted cell comes from selectedDay
 * matched by date string. DayClickListener shares this adapter's fields: it updates
 * selectedPosition and selectedDay, redraws, and reports the new day to the
 * OnDateSelectedListener.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.framework.utils.DateUtils;

import java.util.List;

public class DayCalendarAdapter extends BaseAdapter {

    Context context;
    /**
     * The day to highlight. getView finds its cell by comparing date strings, and DayClickListener
     * replaces it on tap.
     */
    DayTime.DataEntity selectedDay;
    /**
     * dayCount and firstOffset stay 0 when days is null or empty, or when the weekday is outside
     * 1..7, which gives an empty grid.
     */
    int dayCount = 0;
    int firstOffset = 0;
    /**
     * Cell index of the highlight. It is -1 until a matching day is drawn or a day is tapped.
     */
    int selectedPosition = -1;
    List<DayTime.DataEntity> days;
    OnDateSelectedListener listener;

    public DayTime.DataEntity getSelectedDay() {
        return selectedDay;
    }

    public DayCalendarAdapter(Context context, DayTime.DataEntity dataEntity, List<DayTime.DataEntity> dataEntities) {
        this.context = context;
        selectedDay = dataEntity;
        this.days = dataEntities;
        // Only the first day's date decides the grid shape; later days are assumed to follow it in
        // order.
        if(this.days!=null && this.days.size() >= 1){
            String dateString = days.get(0).getDate();
            setFirstWeekday(DateUtils.getDayOfWeek(dateString));
        }
    }

    @Override
    public int getCount() {
        return dayCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
        }
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        String smallText = "";
        String date = "";
        // The cell position is stored as the tag so DayClickListener can map a tap back to days.
        tvDate.setTag(position);

        // Leading cells show earlier dates greyed out. With firstOffset 2, position 0 asks for the
        // date 2 days before days[0], and position 1, the cell just before days[0], gets the 今天
        // (today) label.
        if (position < firstOffset) {// 添加blank
            disableView(tvDate);
            if(position == firstOffset - 1)
                smallText = "今天";
            date = DateUtils.getDayOfMonthBefore(days.get(0).getDate(), firstOffset - position);
        } else if (position > days.size() + firstOffset - 1) {
            disableView(tvDate);
            date = "";
        } else {

            DayTime.DataEntity day = days.get(position - firstOffset);
            date = String.valueOf(DateUtils.getDayOfMonth(day.getDate()));

            // A day with count 0 is disabled and labelled 约满 (fully booked). It never gets the
            // highlight.
            if (day.getCount()==0) {
                showSoldOut(tvDate);
                smallText = "约满";
            }else {
                enableView(tvDate);
                // The first two real cells get the 明天 (tomorrow) and 后天 (day after) labels.
                if(position == firstOffset)
                    smallText = "明天";
                if(position == firstOffset + 1)
                    smallText = "后天";

                // Re-derives the highlight from selectedDay on each bind, so a selection set from
                // outside shows up without a tap.
                if(selectedDay != null && day.getDate().equals(selectedDay.getDate())){
                    selectedPosition = position;
                }

                if (position == selectedPosition) {
                    tvDate.setTextColor(context.getResources().getColor(R.color.white));
                    tvDate.setBackgroundColor(context.getResources().getColor(R.color.new_blue));
                } else {
                    tvDate.setTextColor(context.getResources().getColor(R.color.text_color_3));
                    tvDate.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        }
        // The date is drawn at 1.5x size. A label follows after a newline at 0.75x, with its span
        // starting at date.length()+1 to skip the newline. For example, date "12" with label "明天"
        // gets spans [0,2) and [3,5).
        if(smallText != null && smallText != ""){
            SpannableString spanString = new SpannableString(date+"\n"+smallText);
            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
            spanString.setSpan(boldSpan, 0, date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(1.5f), 0, date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(0.75f), date.length() + 1, date.length() + smallText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDate.setText(spanString);
        }
        // Without a label, only the enlarged date is shown. A trailing blank cell gets an empty
        // string.
        if(smallText == null || smallText.equals("")){
            SpannableString spanString = new SpannableString(date);
            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
            spanString.setSpan(boldSpan, 0, date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(1.5f), 0, date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDate.setText(spanString);
        }
        // A fresh listener is attached on each bind. It re-checks the tag's range itself, so taps
        // on padding cells change nothing.
        tvDate.setOnClickListener(new DayClickListener(this));
        return convertView;
    }

    private void disableView(TextView textView) {
        textView.setEnabled(false);
        textView.setClickable(false);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_9));
        textView.setBackgroundColor(context.getResources().getColor(R.color.background));
    }

    private void showSoldOut(TextView textView) {
        textView.setEnabled(false);
        textView.setClickable(false);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_9));
    }

    private void enableView(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.text_color_3));
        textView.setEnabled(true);
        textView.setClickable(true);
    }

    /**
     * A weekday value of 1..7 gives firstOffset = value - 1. Only 7 uses 42 cells (six rows of
     * seven) instead of 35, because the padding pushes the days into a sixth row.
     */
    private void setFirstWeekday(int firstWeekday) {
        switch (firstWeekday) {
            case 1:
                dayCount = 35;
                firstOffset = 0;
                break;
            case 2:
                dayCount = 35;
                firstOffset = 1;
                break;
            case 3:
                dayCount = 35;
                firstOffset = 2;
                break;
            case 4:
                dayCount = 35;
                firstOffset = 3;
                break;
            case 5:
                dayCount = 35;
                firstOffset = 4;
                break;
            case 6:
                dayCount = 35;
                firstOffset = 5;
                break;
            case 7:
                dayCount = 42;
                firstOffset = 6;
                break;

        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called after a tap changes the selected day, with the new day entity.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(DayTime.DataEntity date);
    }
}
