/*
 * CheckThread posts this when a newer version has a download URL; it opens
 * UpgradeManager.showUpdateDialog with the bean, whose old version is already filled in.
 */
package com.ralrarex.homeservice.upgrade;

class ShowUpgradeDialogTask implements Runnable {
    final CheckThread checkThread;
    final VersionInfo.DataBean bean;

    ShowUpgradeDialogTask(CheckThread checkThread, VersionInfo.DataBean bean) {
        this.checkThread = checkThread;
        this.bean = bean;
    }

    @Override
    public void run() {
        UpgradeManager.showUpdateDialog(checkThread.activity, bean);
    }
}
