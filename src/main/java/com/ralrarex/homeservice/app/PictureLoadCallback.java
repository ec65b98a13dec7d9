/*
 * Compresses the picture on a background thread and then reposts itself to the UI thread, where
 * the second run sends the activity an empty message so it shows the picture.
 */
package com.ralrarex.homeservice.app;

import android.os.Message;

import com.ralrarex.homeservice.framework.utils.ImageUtil;

/**
 * 在后台线程把要配录音的图片压缩保存，回到主线程显示
 */
class PictureLoadCallback implements Runnable {
    final PictureRecordActivity activity;
    /**
     * Marks that compression is done, so the next run is the UI-thread pass.
     */
    private boolean loaded;

    PictureLoadCallback(PictureRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!loaded) {
            activity.outputPicturePath = ImageUtil.compressImage(activity.picturePath);
            loaded = true;
            activity.runOnUiThread(this);
        } else {
            activity.handleUiMessage(Message.obtain());
        }
    }
}
