package com.ralrarex.homeservice.app.upgrade;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度（下载线程）回到主线程显示
 */
class ProgressListener implements com.ralrarex.homeservice.upgrade.ProgressListener, Runnable {
    final DownloadView.DownloadTask task;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int percent, current, total;

    ProgressListener(DownloadView.DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean onProgress(int percent, int current, int total) {
        this.percent = percent;
        this.current = current;
        this.total = total;
        handler.post(this);
        return false;
    }

    @Override
    public void run() {
        task.updateProgress(percent, current, total);
    }
}
