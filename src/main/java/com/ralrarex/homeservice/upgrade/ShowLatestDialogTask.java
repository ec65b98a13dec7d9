/*
 * CheckThread posts this to the UI thread to tell the user, through
 * UpgradeManager.showLatestDialog, that no newer version exists.
 */
package com.ralrarex.homeservice.upgrade;

class ShowLatestDialogTask implements Runnable {
    final CheckThread checkThread;

    ShowLatestDialogTask(CheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        UpgradeManager.showLatestDialog(checkThread.activity);
    }
}
