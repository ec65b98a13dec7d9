/*
 * Handles a row's delete tap: animates the row, resets and removes its entry, then refreshes the
 * list and re-reports the top price and first name.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final RepairItemAdapter owner;
    final View itemView;
    final int height;
    final int position;

    DeleteClickListener(RepairItemAdapter owner, View itemView, int height, int position) {
        this.owner = owner;
        this.itemView = itemView;
        this.height = height;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Slides the row up by its own height while it fades in.
        owner.animateIn(itemView, 0, -height);
        owner.dataList.get(position).setNum(1);
        owner.dataList.get(position).setIsSelect(false);
        owner.dataList.remove(position);
        owner.notifyDataSetChanged();
        owner.countListener.onCountChange(owner.getMaxPrice());
        owner.nameListener.onNameChange(owner.getFirstName());
    }
}
