package com.ralrarex.homeservice.upgrade;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralrarex.homeservice.framework.utils.LogUtils;

import java.io.ObjectOutputStream;

final class CheckThread extends Thread {
    final boolean silent;
    final Activity activity;

    CheckThread(boolean silent, Activity activity) {
        super();
        this.silent = silent;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 手动才有加载动画
        try {
            if (silent) activity.runOnUiThread(new ShowCheckingDialogTask(this));

            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

            VersionInfo.DataBean versionInfo = UpgradeManager.fetchVersionInfo();

            // 没有下载地址时提示去应用市场下载
            if (TextUtils.isEmpty(versionInfo.getUpdate_url())){
                activity.runOnUiThread(new ShowNewVersionDialogTask(this, versionInfo));
                return;
            }

            if (silent) activity.runOnUiThread(new DismissCheckingDialogTask(this));

            if (versionInfo != null && version != null && versionInfo.getNew_version_code() != null && version.compareTo(versionInfo.getNew_version_code()) < 0) {
                versionInfo.setOld_version_code(version);
                activity.runOnUiThread(new ShowUpgradeDialogTask(this, versionInfo));
                saveVersionInfo(versionInfo);
            } else {
                if (silent) {
                    activity.runOnUiThread(new ShowLatestDialogTask(this));
                }
            }
        } catch (Exception e) {
            LogUtils.error(UpgradeManager.TAG, " " + e.getMessage());
        }
    }

    private void saveVersionInfo(VersionInfo.DataBean versionInfo) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(activity.openFileOutput("VersionInfo", Context.MODE_PRIVATE));
            out.writeObject(versionInfo);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
