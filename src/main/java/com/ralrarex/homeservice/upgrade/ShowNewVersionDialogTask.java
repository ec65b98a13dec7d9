/*
 * Used when a newer version has no download URL: on the UI thread it shows a WarnDialog with the
 * version description and a hint to download from the app market. The listener gets this task, for
 * the bean's update option, and the dialog itself so it can dismiss it.
 */
package com.ralrarex.homeservice.upgrade;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.dialog.WarnDialog;

class ShowNewVersionDialogTask implements Runnable {
    final CheckThread checkThread;
    final VersionInfo.DataBean bean;

    ShowNewVersionDialogTask(CheckThread checkThread, VersionInfo.DataBean bean) {
        this.checkThread = checkThread;
        this.bean = bean;
    }

    @Override
    public void run() {
        WarnDialog dialog = new WarnDialog(checkThread.activity);
        dialog.setMessageText(bean.getVersion_desc() + "\n快去应用市场下载吧");
        dialog.setTitle("发现新版本");
        dialog.setConfirmText(R.string.text_confirm);
        dialog.setOnButtonClickListener(new NewVersionClickListener(this, dialog));
        dialog.show();
    }
}
