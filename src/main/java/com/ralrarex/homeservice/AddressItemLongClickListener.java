/*
 * A long press on an address row records that row's address and opens a confirmation dialog with
 * this object as its button listener. Clicking the button whose index is 1 then asks the activity
 * to delete the recorded address.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.bean.AddressInfoBean;

/**
 * 长按地址: 确认后删除
 */
class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final SelectAddressActivity activity;
    /**
     * Holds the last long-pressed address; it is overwritten on each long press and read when a
     * dialog button is clicked.
     */
    AddressInfoBean.DataEntity.UserAddressEntity address;

    /*package*/ AddressItemLongClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        address = (AddressInfoBean.DataEntity.UserAddressEntity) parent.getItemAtPosition(position);
        activity.showConfirmDialog("删除提示", "确定要删除该地址吗？", this);
        // Returning true consumes the long press, so the ordinary item click does not fire as
        // well.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only button index 1 deletes; any other index leaves the address alone.
        if (which == 1) {//确定
            activity.deleteAddress(address);
        }
    }
}
