/*
 * Starts the download when the upgrade dialog's button with which == 1 is pressed. The bean goes
 * in as serializable "versionInfo" inside a Bundle stored under the extra "bundle", the same keys
 * DownloadView.onCreate reads. Other buttons do nothing here.
 */
package com.ralrarex.homeservice.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final VersionInfo.DataBean bean;

    UpgradeClickListener(Activity activity, VersionInfo.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            Intent intent = new Intent(activity, DownloadView.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionInfo", bean);
            intent.putExtra("bundle", bundle);
            activity.startActivity(intent);
        }
    }
}
