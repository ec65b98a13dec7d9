/*
 * Removes one selected recycle item. It takes the item's row out of goodsLayout, drops the item
 * from selectedItems, and recomputes the total.
 */
package com.ralrarex.homeservice.app;

import android.view.View;

import com.ralrarex.homeservice.app.model.ServiceItem;

/**
 * 删除一项已选的回收家电
 */
class DeleteClickListener implements View.OnClickListener {
    final RecoveryActivity activity;
    final View itemView;
    final ServiceItem item;

    DeleteClickListener(RecoveryActivity activity, View itemView, ServiceItem item) {
        this.activity = activity;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.goodsLayout.removeView(itemView);
        activity.selectedItems.remove(item);
        // Runs after the removal, so the recomputed total no longer counts the deleted item.
        activity.updateTotal();
    }
}
