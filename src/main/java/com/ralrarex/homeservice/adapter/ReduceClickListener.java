package com.ralrarex.homeservice.adapter;

import android.view.View;

 /**
  * Decrements the count of the item at the bound position.
  */
 class ReduceClickListener implements View.OnClickListener{
    final RepairItemAdapter owner;
    final int position;

    ReduceClickListener(RepairItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.reduceNum(position);
        // The rebind requested inside reduceNum happens on a later layout pass, so it already sees
        // false and does not replay the slide-in.
        owner.needAnimate = false;
    }
}
