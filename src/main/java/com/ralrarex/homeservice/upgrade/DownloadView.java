/*
 * An activity that downloads the upgrade APK and hands it to the system installer. onCreate takes
 * the version bean from the intent's nested bundle, or else from the "VersionInfo" file
 * CheckThread writes. It then deletes any earlier APK, binds the views and starts DownloadTask.
 * The task streams the file through UpgradeManager.downloadFile on a worker thread and gets
 * progress through ProgressForwarder. It shows that progress in the bar and text, and on success
 * launches the installer before finishing.
 */
package com.ralrarex.homeservice.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;

import java.io.File;
import java.io.ObjectInputStream;

public class DownloadView extends BaseActivity {

    private static String TAG = "DownloadView";

    private File apkFile;
    private VersionInfo.DataBean bean;

    private TextView serverDesc;
    private ProgressBar progressBar;
    private TextView progressText;
    DownloadTask downloadTask;
    /**
     * Handler() binds to the looper of the thread that constructs the activity, the main thread,
     * so ProgressHandler's notification updates run there.
     */
    private Handler handler = new ProgressHandler(this);

    // 在状态栏显示下载进度的控件
    NotificationManager notificationManager;
    /**
     * initViews fills in the custom layout, tap intent and icon; ProgressHandler then re-posts it
     * for each percentage.
     */
    Notification notification = new Notification();
    RemoteViews remoteViews;
    PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_progress_update);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        bean = (VersionInfo.DataBean) bundle.getSerializable("versionInfo");
        // The bundle's bean wins; the cached file is read only when the extra holds none. If both
        // are absent, nothing starts.
        if (bean == null) loadCachedVersion();

        if (bean != null) {
            // deleteOldApk also sets apkFile, which the download writes and the installer intent
            // reads, so it must run before the task. initViews must also run first, because
            // onPreExecute uses the progress views.
            deleteOldApk();
            initViews();
            downloadTask = new DownloadTask();
            downloadTask.execute(bean.getUpdate_url());
        }
    }

    private void loadCachedVersion() {
        try {
            ObjectInputStream ois = new ObjectInputStream(openFileInput("VersionInfo"));
            bean = (VersionInfo.DataBean) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is getFilesDir() plus the package name and ".apk", matching where downloadFile
     * writes through openFileOutput by name.
     */
    private void deleteOldApk() {
        try {
            String apkFileName = getPackageName() + ".apk";
            apkFile = new File(getFilesDir(), apkFileName);
            if (apkFile.exists()) {
                apkFile.delete();
                Log.i(TAG, "file is deleted");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        serverDesc = (TextView) findViewById(R.id.server_des);
        progressText = (TextView) findViewById(R.id.progress_text);

        TextView updateDesc = (TextView) findViewById(R.id.updateDesc);
        updateDesc.setText(getString(R.string.text_version_desc, bean.getOld_version_code(), bean.getNew_version_code()));
        serverDesc.setText(bean.getVersion_desc());

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.upgrade_progress_notice);
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, DownloadView.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntent;
        notification.icon = R.drawable.ic_launcher;
        remoteViews.setImageViewResource(R.id.image, R.drawable.ic_launcher);
    }

    @Override
    public void onBackPressed() {
        // Only an optional upgrade ("1") sends the task to the background; for any other option
        // the back press is consumed, so the user stays on this screen.
        if ("1".equals(bean.getUpdate_option())) {
            moveTaskToBack(true);
        }
    }

    class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        boolean cancelled;

        @Override
        protected Boolean doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        public void onPostExecute(Boolean success) {
            onDownloadFinished(success);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText("开始下载...");
        }

        protected Boolean download(String... urls) {
            // Spaces are removed from the URL. A null URL becomes an empty string, which
            // downloadFile reports as failure.
            return UpgradeManager.downloadFile(DownloadView.this, urls[0] != null ? urls[0].replaceAll(" ", "") : "", apkFile, new ProgressForwarder(this));
        }

        // 供下载回调发布进度
        void reportProgress(int percent, int current, int total) {
            publishProgress(percent, current, total);
        }

        /**
         * values holds the percent, bytes done and total bytes. Example: 163840 of 1048576 bytes
         * shows "已下载160K/1024K   15%"; an unknown total of -1 shows as 0K.
         */
        protected void updateProgress(Integer... values) {
            int p = values[0];
            progressBar.setProgress(p);
            progressText.setText("已下载" + values[1] / 1024 + "K/" + values[2] / 1024 + "K   " + p + "%");
        }

        /**
         * Runs on the main thread. On success the installer opens apkFile through a file Uri; the
         * activity finishes whether or not the download worked.
         */
        public void onDownloadFinished(Boolean success) {
            if (success) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                startActivity(intent);
            }
            finish();
        }
    }

}
