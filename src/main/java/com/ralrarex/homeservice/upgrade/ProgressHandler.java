/*
 * Turns messages whose arg1 holds a download percentage into status-bar notifications for
 * DownloadView, reusing the activity's notification, RemoteViews and PendingIntent. Every post
 * uses the id R.drawable.ic_launcher, so each one replaces the one before.
 */
package com.ralrarex.homeservice.upgrade;

import android.app.Notification;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ralrarex.homeservice.R;

class ProgressHandler extends Handler {
    final DownloadView activity;

    ProgressHandler(DownloadView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing is shown once the task is missing or cancelled.
        if (activity.downloadTask == null || activity.downloadTask.cancelled) {
            return;
        }

        // A negative arg1 means failure: a plain notification whose tap reopens DownloadView
        // replaces the progress one. Before Jelly Bean, getNotification() is used instead of
        // build().
        if (msg.arg1 < 0) {
            Notification notify = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                    new Notification.Builder(activity).setContentTitle(activity.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentText("下载失败,点击可重新下载")
                            .setContentIntent(activity.pendingIntent).build() :
                    new Notification.Builder(activity).setContentTitle(activity.getString(R.string.app_name))
                            .setContentText("下载失败,点击可重新下载")
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentIntent(activity.pendingIntent).getNotification();
            activity.notificationManager.notify(R.drawable.ic_launcher, notify);
        } else if (msg.arg1 < 100) {
            activity.remoteViews.setProgressBar(R.id.pb, 100, msg.arg1, false);
            activity.remoteViews.setTextViewText(R.id.tv, "下载" + msg.arg1 + "%");
            activity.notificationManager.notify(R.drawable.ic_launcher, activity.notification);
        } else if (msg.arg1 == 100) {
            activity.remoteViews.setTextViewText(R.id.tv, "下载完成");
            activity.notificationManager.cancel(R.drawable.ic_launcher);
        }
    }

}
