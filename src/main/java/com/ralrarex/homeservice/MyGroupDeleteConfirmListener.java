/*
 * On confirmation (which == 1), removes the selected rows from the adapter, resets the select-all
 * icon and flag, saves the cart and sets resetSelection. Other buttons do nothing.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;

/**
 * 删除确认对话框的回调
 */
class MyGroupDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyGroupActivity activity;

    /*package*/ MyGroupDeleteConfirmListener(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 1){//确定
            activity.adapter.removeSelected();
            activity.mIvSelect.setImageResource(R.drawable.icon_xuanze);
            activity.allSelected = false;
            //数据保存
            activity.saveCart();
            // Set after saveCart, so resetSelection turns true only once the removal has been
            // saved.
            activity.resetSelection = true;
        }
    }
}
