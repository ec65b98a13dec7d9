/*
 * Click handler that raises the quantity of the row index captured at creation by calling
 * FurnitureServiceAdapter.addNum.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final FurnitureServiceAdapter host;
    final int position;

    AddClickListener(FurnitureServiceAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.addNum(position);
    }
}
