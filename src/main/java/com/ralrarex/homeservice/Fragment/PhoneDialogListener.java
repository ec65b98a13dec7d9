/*
 * Handles a choice in the fragment's phone dialog; only index 1 places a call, to the
 * customer-service number in the fragment's userInfo.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.DialogInterface;

import com.ralrarex.homeservice.helper.PhoneCaller;

class PhoneDialogListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    PhoneDialogListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // the second entry dials customer service
            case 1:
                // userInfo is set by UserInfoCallback on a successful load, and this reads its
                // data without checking it.
                PhoneCaller.call(fragment.getContext(), fragment.userInfo.getData().getCustomer_service_phone());
                break;
            default:
                break;
        }
    }
}
