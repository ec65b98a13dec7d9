/*
 * Downloads an app update package and, if it carries this app's package name and signatures, opens
 * the system installer for it. onCreate takes a VersionInfo from the launching intent or, failing
 * that, from a private file. It then deletes any earlier download, sets up the views and
 * notification parts, and starts DownloadTask on the update URL. The task writes into apkFile and
 * reports progress through ProgressListener and the handler. It checks the result on the UI thread
 * and always finishes the activity.
 */
package com.ralrarex.homeservice.app.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.Arrays;

public class DownloadView extends BaseActivity {
	private static String logTag = "DownloadView";
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView serverDesc;
	DownloadTask downloadTask;
	/**
	 * Assigned by deleteOldApk and shared with DownloadTask as the download target and with the
	 * signature check.
	 */
	private File apkFile;

	private VersionInfo versionInfo;
	NotificationManager notificationManager;
	Notification notification = new Notification();
	RemoteViews notificationView;
	PendingIntent pendingIntent;
	/**
	 * Receives messages from sendProgressMessage; arg1 carries the value, and -1 is sent after a
	 * failed download.
	 */
	private Handler handler = new ProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_progress_update);
		versionInfo = (VersionInfo) getIntent().getSerializableExtra("versionInfo");
		// A missing extra falls back to the saved copy; if that also fails, no views, notification
		// or task are set up and the screen shows only its layout.
		if (versionInfo == null) {
			loadSavedVersionInfo();
		}
		if (versionInfo != null) {
			// Order matters: deleteOldApk assigns apkFile before the task writes to it, and
			// initViews must run before execute because onPreExecute touches progressBar and
			// progressText.
			deleteOldApk();
			initViews();
			downloadTask = new DownloadTask();
			downloadTask.execute(new String[] { versionInfo.update_url });
		}
	}

	private void loadSavedVersionInfo() {
		try {
			// Reads the private file named VersionInfo; any exception is printed and leaves
			// versionInfo null.
			ObjectInputStream ois = new ObjectInputStream(openFileInput("VersionInfo"));
			versionInfo = (VersionInfo) ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteOldApk() {
		try {
			// The target name is the package name plus .apk under the app's files directory, so
			// each run reuses the same path.
			String filename = getPackageName() + ".apk";
			apkFile = new File(getFilesDir(), filename);
			if (apkFile.exists()) {
				apkFile.delete();
				Log.i(logTag, "file is deleted");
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
		updateDesc.setText(getString(R.string.text_version_desc, versionInfo.old_version_code,
				versionInfo.new_version_code));
		serverDesc.setText(versionInfo.version_desc);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationView = new RemoteViews(getPackageName(), R.layout.upgrade_progress_notice);
		// Request code 0 with FLAG_UPDATE_CURRENT gives a single PendingIntent that reopens this
		// activity.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, DownloadView.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentView = notificationView;
		notification.contentIntent = pendingIntent;
		notification.icon = R.drawable.ic_launcher;
		notificationView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
	}

	private boolean isSignedLikeThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Rejects an archive that cannot be parsed, has no signatures, or declares another
			// package name. The signature arrays of the archive and the installed app must then
			// match element by element. Any exception counts as a mismatch.
			if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	final void sendProgressMessage(int progress) {
		Message m = Message.obtain();
		m.arg1 = progress;
		handler.sendMessage(m);
	}

	class DownloadTask extends AsyncTask {
		boolean running;

		private DownloadTask() {
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return download((String[]) params);
		}

		@Override
		public void onPostExecute(Object isSuccess) {
			onDownloadResult((Boolean) isSuccess);
		}

		@Override
		protected void onProgressUpdate(Object[] values) {
			updateProgress((Integer[]) values);
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			progressText.setText("开始下载...");
		}

		protected Boolean download(String... urlString) {
			// A null URL becomes an empty string, and spaces are stripped, so "a b.apk" becomes
			// "ab.apk".
			boolean isSuccess = FileDownloader.download(DownloadView.this, null != urlString[0] ? urlString[0]
					.replaceAll(" ", "") : "", apkFile, new ProgressListener(this));
			if (!isSuccess) {
				sendProgressMessage(-1);
			}
			return isSuccess;
		}

		protected void updateProgress(Integer... input) {
			progressBar.setProgress(input[0]);
			// Expects percent, downloaded bytes and total bytes in that order. Integer division by
			// 1024 means 524288 of 1048576 bytes shows 512K/1024K and 50%.
			progressText.setText("已下载" + input[1] / 1024 + "K/" + input[2] / 1024 + "K   " + input[0] + "%");

		}

		public void onDownloadResult(Boolean isSuccess) {
			// The installer starts only when the download succeeded and the signature check
			// passes; either way the activity finishes.
			if (isSuccess && isSignedLikeThisApp(apkFile)) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				startActivity(i);
			}
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// With no version info, back behaves normally. When update_option is "0", back is ignored.
		// Otherwise the task moves to the background without finishing the activity.
		if (versionInfo == null) {
			super.onBackPressed();
		} else if (!"0".equals(versionInfo.update_option)) {
			moveTaskToBack(true);
		}
	}

}
