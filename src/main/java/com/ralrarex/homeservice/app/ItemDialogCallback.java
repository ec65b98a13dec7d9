/*
 * Bridges the service-item dialog to the recycle page: the confirmed item is passed straight to
 * RecoveryActivity.requestPrice for a quote.
 */
package com.ralrarex.homeservice.app;

import com.ralrarex.homeservice.app.dialog.ServiceItemDialog;
import com.ralrarex.homeservice.app.model.ServiceItem;

/**
 * 回收家电选好型号和成色后估价
 */
class ItemDialogCallback implements ServiceItemDialog.Callback {
    final RecoveryActivity activity;

    ItemDialogCallback(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ServiceItem item) {
        activity.requestPrice(item);
    }
}
