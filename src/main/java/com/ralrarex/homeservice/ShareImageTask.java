/*
 * Downloads the share image on the calling thread, shrinks it to fit a size limit, and stores it
 * in activity.shareBitmap. It then posts SharePopupShowTask to the UI thread.
 */
package com.ralrarex.homeservice;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 下载分享图片，完成后弹出分享朋友圈的窗口
 */
class ShareImageTask implements Runnable {

    final CommentCompleteActivity activity;
    final String imageUrl;
    final ShareDataBean shareData;

    ShareImageTask(CommentCompleteActivity activity, String imageUrl, ShareDataBean shareData) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        try {
            activity.shareBitmap = Picasso.with(ContextHelper.getContext()).load(imageUrl).get();
            // 压缩图片，32k限制
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            activity.shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            // The quality-100 JPEG is only measured here. The byte count is divided as integers,
            // so 40,000 bytes give 39. For 128 KB, scale is 4 and each side is halved, which cuts
            // the pixel count by four.
            double byteSize = os.toByteArray().length / 1024;
            if (byteSize > 32) {
                double scale = byteSize / 32;
                activity.shareBitmap = ShareHelper.scaleBitmap(activity.shareBitmap,
                        activity.shareBitmap.getWidth() / Math.sqrt(scale), activity.shareBitmap.getHeight() / Math.sqrt(scale));
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.shareBitmap = null;
        } finally {
            // Because this is in finally, the popup is posted even after a failed download, with
            // shareBitmap null.
            activity.runOnUiThread(new SharePopupShowTask(this));
        }
    }
}
