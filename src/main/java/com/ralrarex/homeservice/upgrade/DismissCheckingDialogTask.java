/*
 * Closes the shared checking dialog on the UI thread, but skips an activity that is finishing and
 * a dialog that is absent or already hidden.
 */
package com.ralrarex.homeservice.upgrade;

class DismissCheckingDialogTask implements Runnable {
    final CheckThread checkThread;

    DismissCheckingDialogTask(CheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        if (!checkThread.activity.isFinishing()) {
            if (UpgradeManager.progressDialog != null && UpgradeManager.progressDialog.isShowing()) {
                UpgradeManager.progressDialog.dismiss();
            }
        }
    }
}
