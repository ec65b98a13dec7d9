/*
 * Shows a one-button dialog asking the user to check an address again whenever the title is empty
 * or differs from the address; matching values show nothing.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.view.View;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.dialog.ConfirmDialog;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class AddressConfirm {
    /**
     * Exact, case-sensitive comparison; a null address gives false, so the dialog is shown.
     */
    public static boolean isSame(String title,String address){
        if (title.equals(address)){
            return true;
        }else {
            return false;
        }
    }
    public static void showAddressConfirm(Context activity, String title, String address){
        if (StringUtils.isEmpty(title) || !isSame(title,address)) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle("提示");
            dialog.setMessageText("请您再次确认地址信息!");
            // The dialog cannot be cancelled and its cancel button is hidden, so the confirm
            // button is the only way to close it.
            dialog.setCancelable(false);
            dialog.setConfirmText(R.string.text_sure);
            dialog.setCancelButtonVisibility(View.GONE);
            dialog.setOnButtonClickListener(new DismissClickListener());
            dialog.show();
        }
    }
}
