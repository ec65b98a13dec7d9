package com.ralrarex.homeservice.app.upgrade;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

import com.ralrarex.homeservice.R;

/**
 * 在通知栏显示下载进度，arg1 为百分比，小于 0 表示下载失败
 */
class ProgressHandler extends Handler {
    final DownloadView activity;

    ProgressHandler(DownloadView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.notificationManager == null) {
            return;
        }
        if (msg.arg1 < 0) {
            Notification notify = new Notification.Builder(activity)
                    .setContentTitle(activity.getString(R.string.app_name))
                    .setContentText("下载失败,点击可重新下载")
                    .setContentIntent(activity.pendingIntent).build();
            activity.notificationManager.notify(R.drawable.ic_launcher, notify);
        } else if (msg.arg1 < 100) {
            activity.notificationView.setProgressBar(R.id.pb, 100, msg.arg1, false);
            activity.notificationView.setTextViewText(R.id.tv, "下载" + msg.arg1 + "%");
            activity.notificationManager.notify(R.drawable.ic_launcher, activity.notification);
        } else {
            activity.notificationView.setTextViewText(R.id.tv, "下载完成");
            activity.notificationManager.cancel(R.drawable.ic_launcher);
        }
    }
}
