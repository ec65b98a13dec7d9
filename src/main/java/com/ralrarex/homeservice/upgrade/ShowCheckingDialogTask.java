/*
 * Shows an indeterminate, cancelable "checking for updates" dialog and stores it in the static
 * UpgradeManager.progressDialog so DismissCheckingDialogTask can close it later.
 */
package com.ralrarex.homeservice.upgrade;

import android.app.ProgressDialog;

class ShowCheckingDialogTask implements Runnable {
    final CheckThread checkThread;

    ShowCheckingDialogTask(CheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        UpgradeManager.progressDialog = ProgressDialog.show(checkThread.activity, null, "正在检查更新，请稍候...", true, true);
    }
}
