/*
 * Click handler for a time cell: it stores the cell's index as the selection, refreshes the grid,
 * then records that index's period from the current day data as the selected period.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
    final TimeGridAdapter host;
    final int position;

    TimeClickListener(TimeGridAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.selectedPos = position;
        host.notifyDataSetChanged();

        host.selectedPeriod = host.dayData.getPeriod().get(host.selectedPos);
    }
}
