/*
 * Shows the time periods of one day as grid cells and tracks which one is selected. Periods with a
 * count of zero are disabled and greyed; the others are clickable through TimeClickListener, which
 * sets selectedPos and selectedPeriod here. The starting selection comes from the day data's
 * selectPos, and onDateSelected swaps in another day's data and clears the selection. Callers read
 * the result with getSelectedPeriod or getSelectedPos.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.config.ContextHelper;

public class TimeGridAdapter extends BaseAdapter implements DayCalendarAdapter.OnDateSelectedListener {

    DayTime.DataEntity dayData;
    private Context context;
    private GridView gridView;
    private TextView nameView;
    /**
     * Index into dayData's period list, or -1 when nothing is selected.
     */
    int selectedPos = -1;
    DayTime.DataEntity.PeriodEntity selectedPeriod;

    public TimeGridAdapter(GridView gridView, Context context, DayTime.DataEntity dayData) {
        this.gridView = gridView;
        this.context = context;
        this.dayData = dayData;

        // With null day data the grid is empty and nothing is selected; otherwise selectPos must
        // index into the period list.
        if (this.dayData != null) {
            this.selectedPos = this.dayData.getSelectPos();
            this.selectedPeriod = this.dayData.getPeriod().get(this.selectedPos);
        }
    }

    public DayTime.DataEntity.PeriodEntity getSelectedPeriod() {
        return selectedPeriod;
    }

    @Override
    public int getCount() {
        //如果dayData是空的返回零条目
        return (dayData  != null) ? dayData.getPeriod().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dayData.getPeriod().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        // Each call inflates a new view and ignores contentView, so disabled styling from one cell
        // never leaks into another.
        contentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_gridview_select_time, null);

        nameView = (TextView) contentView.findViewById(R.id.tv_item_name);
        nameView.setText(dayData.getPeriod().get(position).getPeriod());

        if (dayData.getPeriod().get(position).getCount() == 0) {
            // A disabled cell skips the selection check, so it is never drawn as selected even if
            // selectedPos points at it.
            disableView(nameView);
        } else {
            enableView(nameView);
            if (position == selectedPos) {
                nameView.setBackgroundResource(R.drawable.textview_border_blue);
                nameView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                nameView.setBackgroundResource(R.drawable.textview_border);
                nameView.setTextColor(context.getResources().getColor(R.color.text_color_3));
            }
        }

        //给nameView设置点击相应
        nameView.setTag(position);
        // The listener is attached to disabled cells too, but a disabled view does not perform
        // clicks, so only enabled cells reach TimeClickListener.
        nameView.setOnClickListener(new TimeClickListener(this, position));

        return contentView;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Turns off both enabled and clickable, and marks the full period with grey text and a
     * transparent border.
     */
    private void disableView(TextView view) {
        view.setEnabled(false);
        view.setClickable(false);
        view.setTextColor(context.getResources().getColor(R.color.text_color_9));
        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_transparent));

    }

    /**
     * Only restores the clickable state; getView sets the colors and background right after.
     */
    private void enableView(TextView view) {
        view.setEnabled(true);
        view.setClickable(true);
    }

    @Override
    public void onDateSelected(DayTime.DataEntity dayData) {
        // The old index could point at an unrelated period of the new day, so both selection
        // fields are cleared before refreshing.
        this.selectedPos = -1;
        this.dayData = dayData;
        this.selectedPeriod = null;
        notifyDataSetChanged();
    }
}
