/*
 * Click handler for a repair row that makes its captured index the adapter's single selection and
 * refreshes, so getView recolors every row.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final FurnitureRepairAdapter host;
    final int position;

    SelectClickListener(FurnitureRepairAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.selectedPos = position;
        host.notifyDataSetChanged();
    }
}
