/*
 * Handles a tap on a calendar cell. It moves the adapter's selection to that cell and reports the
 * matching day.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

import com.ralrarex.homeservice.R;

class DayClickListener implements View.OnClickListener {

    final DayCalendarAdapter adapter;
    DayClickListener(DayCalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the cell position that getView set, unboxed from Integer.
        int tag = (int) v.getTag();
        // Accepts only cells that map to an entry in days, from firstOffset to firstOffset +
        // days.size() - 1.
        if(tag >= adapter.firstOffset && tag <= adapter.days.size() + adapter.firstOffset -1) {
            adapter.selectedPosition = tag;
            v.setBackgroundColor(adapter.context.getResources().getColor(R.color.new_blue));
            adapter.notifyDataSetChanged();
            // Cell position minus firstOffset gives the index into days.
            adapter.selectedDay = adapter.days.get(adapter.selectedPosition - adapter.firstOffset);
            if(adapter.listener != null){
                adapter.listener.onDateSelected(adapter.selectedDay);
            }
        }
    }
}
