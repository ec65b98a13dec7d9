/*
 * Adapts downloadFile's progress callback to DownloadTask by publishing each report to the UI
 * thread and returning the task's cancelled flag, which stops the read loop when true.
 */
package com.ralrarex.homeservice.upgrade;

class ProgressForwarder implements ProgressListener {
    final DownloadView.DownloadTask task;

    ProgressForwarder(DownloadView.DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean onProgress(int percent, int current, int total) {
        task.reportProgress(percent, current, total);
        return task.cancelled;
    }
}
