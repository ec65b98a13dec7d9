/*
 * Click handler that clears the host RepairItemAdapter's needAnimate flag and then calls its
 * addNum with the row index captured at creation.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final RepairItemAdapter host;
    final int position;

    ItemClickListener(RepairItemAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.needAnimate = false;
        host.addNum(position);
    }
}
