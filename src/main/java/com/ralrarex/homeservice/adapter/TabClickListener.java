/*
 * Tab row click handler that stores the position as the adapter's selection, reports it to the tab
 * listener, then redraws so the highlight moves to the tapped row.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final FurnitureTabAdapter adapter;

    final int position;

    TabClickListener(FurnitureTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.listener.onTabSelected(adapter.selectedPosition);
        adapter.notifyDataSetChanged();
    }
}
