/*
 * Click handler for a decrease button that calls FurnitureServiceAdapter.reduceNum with the
 * captured row index and the clicked view, which reduceNum restyles when the count reaches zero.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class FurnitureReduceClickListener implements View.OnClickListener {
    final FurnitureServiceAdapter host;
    final int position;

    FurnitureReduceClickListener(FurnitureServiceAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.reduceNum(position, v);
    }
}
