package com.ralrarex.homeservice.adapter;

import android.view.View;

class ReduceClickListener2 implements View.OnClickListener {
    final FurnitureServiceAdapter host;
    final int position;

    ReduceClickListener2(FurnitureServiceAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.reduceNum(position, v);
    }
}
