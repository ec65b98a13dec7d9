/*
 * Entry point and shared helpers for in-app upgrades. checkUpdate starts a CheckThread, which
 * calls fetchVersionInfo for the server's version record and posts dialog tasks back to the
 * activity. The upgrade dialog's confirm button leads through UpgradeClickListener to
 * DownloadView, which calls downloadFile. The static progressDialog is shared by the
 * checking-dialog tasks, and cachedBean keeps the last parsed record across calls.
 */
package com.ralrarex.homeservice.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.dialog.ConfirmDialog;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.LogUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UpgradeManager {

	final static String TAG = UpgradeManager.class.getSimpleName();
	static ProgressDialog progressDialog;

	public static void checkUpdate(Activity activity) {
		// The one-argument form passes false, so neither the checking dialog nor the "latest
		// version" notice appears.
		checkUpdate(activity, false);
	}

	public static void checkUpdate(Activity activity, boolean silent) {
		new CheckThread(silent, activity).start();
	}

	/**
	 * 显示更新对话框
	 */
	static void showUpdateDialog(Activity activity, VersionInfo.DataBean versionInfo) {
		String desc;
		// Option "1" is an optional upgrade with a cancel button. Any other value shows a
		// must-upgrade message with only the confirm button, and the dialog is set non-cancelable.
		if ("1".equals(versionInfo.getUpdate_option())) {
			desc = "发现新版本:V" + versionInfo.getNew_version_code() + "，确定更新？\n";
		} else {
			desc = "发现新版本:V" + versionInfo.getNew_version_code() + "，只有更新到最新版本才能使用!\n";
		}

		String message = "";
		try {
			// If encoding throws, message stays empty.
			message = new String((desc + versionInfo.getVersion_desc()).getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitle("升级提醒");
		dialog.setMessageText(message);
		dialog.setCancelable(false);
		dialog.setConfirmText(R.string.text_sure);
		if ("1".equals(versionInfo.getUpdate_option())) {
			dialog.setCancelText(R.string.text_cancel);
		} else {
			dialog.setCancelButtonVisibility(View.GONE);
		}

		dialog.setOnButtonClickListener(new UpgradeClickListener(activity, versionInfo));
		dialog.show();
	}

	/**
	 * 已经是最新版本了
	 */
	static void showLatestDialog(Activity activity) {
		new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("升级提醒").setMessage("您的版本已是最新版本！").setPositiveButton("确定", null).show();
	}

	public static boolean downloadFile(Context activity, String downloadUrl, File target, ProgressListener progressListener) {
		boolean success = false;
		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				int fileLength = conn.getContentLength();
				DataInputStream is = new DataInputStream(conn.getInputStream());
				// openFileOutput uses only target's name, so the file lands in the app files
				// directory under that name, whatever target's parent is.
				DataOutputStream os = new DataOutputStream(activity.openFileOutput(target.getName(), Context.MODE_WORLD_READABLE));

				byte[] buffer = new byte[8192];
				int count = 0;
				int length = 0;
				int readCount = 0;
				boolean cancel = false;
				while (!cancel && (length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
					count += length;

					// count * 100L is computed as a long so large files cannot overflow an int:
					// 30,000,000 bytes times 100 exceeds Integer.MAX_VALUE. An unknown length (-1)
					// keeps p at 0.
					int p = fileLength > 0 ? (int) (count * 100L / fileLength) : 0;
					// 每读取 20 次或下载完成时回调一次进度
					if (++readCount % 20 == 0 || p == 100) {
						if (progressListener != null) {
							cancel = progressListener.onProgress(p, count, fileLength);
						}
					}
				}
				// With a known length, success needs every byte: 1,000,000 of 1,048,576 gives
				// false. With an unknown length, any uncancelled read to the end of the stream
				// counts. The final 100% report ignores the listener's return value.
				success = fileLength > 0 ? (count == fileLength) : !cancel;
				if (success) {
					if (progressListener != null) progressListener.onProgress(100, count, fileLength);
				}
				if (cancel) target.delete();
			}
		} catch (Exception e) {
			// Malformed URLs and I/O errors are logged and yield false; a non-200 response also
			// returns false without reading.
			LogUtils.error(TAG, "" + e.getMessage());
		}
		return success;
	}

	private static VersionInfo.DataBean cachedBean;
	public static VersionInfo.DataBean fetchVersionInfo() {
        try {
            Map<String, String> params = new HashMap<>();
            String channelId = ChannelManager.getUserChannel();
            params.put("qd_id", channelId);
            String response = HttpClient.getInstance().request("http://app.vendor.example/api/get_version_upgrade.php", params);
            VersionInfo versionInfo = new Gson().fromJson(response, VersionInfo.class);
			// On IOException, cachedBean keeps the previous call's result, or null if none
			// succeeded. Other exceptions propagate to the caller, where CheckThread logs them.
			cachedBean = versionInfo.getData();
        } catch (IOException e) {
            e.printStackTrace();
        }

		return cachedBean;
	}
}
