/*
 * Checks on a background thread whether the server offers a newer version than the installed one,
 * then shows the matching dialog through Runnable tasks posted to the activity's UI thread. When
 * silent is true, a progress dialog wraps the fetch and a "latest version" notice appears if
 * nothing is newer; when false, only the new-version dialogs can appear. A newer version without a
 * download URL gets the app-market dialog. One with a URL gets the upgrade dialog and is
 * serialized to the private file "VersionInfo", which DownloadView reads when its intent carries
 * no bean.
 */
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

            if (silent) activity.runOnUiThread(new DismissCheckingDialogTask(this));

            // An upgrade is offered only when the installed version name is strictly lower; a null
            // fetch result or a missing server version takes the else branch.
            if (versionInfo != null && version != null && versionInfo.getNew_version_code() != null && compareVersion(version, versionInfo.getNew_version_code()) < 0) {
                // 没有下载地址时提示去应用市场下载
                if (TextUtils.isEmpty(versionInfo.getUpdate_url())){
                    activity.runOnUiThread(new ShowNewVersionDialogTask(this, versionInfo));
                    return;
                }
                // The installed version is stored on the bean so DownloadView can show the old and
                // new versions side by side.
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
            // Closes the checking dialog when an exception skips the earlier dismiss.
            if (silent) activity.runOnUiThread(new DismissCheckingDialogTask(this));
        }
    }

    /**
     * Compares dot-separated parts left to right, padding the shorter side with "0". Parts that
     * both parse as longs compare numerically, otherwise as strings. Example: "1.2" vs "1.10"
     * compares 2 with 10, giving a negative result; "1.2" vs "1.2.0" gives 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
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
