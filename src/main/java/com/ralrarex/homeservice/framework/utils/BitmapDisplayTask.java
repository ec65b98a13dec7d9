/*
 * Runs on the UI thread after an image download, resizing the ImageView held by the posting
 * ImageLoadTask to the screen width and then showing the bitmap.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralrarex.homeservice.config.ContextHelper;

/**
 * 显示加载好的图片
 */
class BitmapDisplayTask implements Runnable {
    final ImageLoadTask task;
    final Bitmap bitmap;

    BitmapDisplayTask(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap means the download failed, so the view keeps its current size and image.
        if (bitmap != null) {

            float radio = (float) bitmap.getHeight() / bitmap.getWidth();

            int width = ((WindowManager) ContextHelper.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams layoutParams = task.imageView.getLayoutParams();
            layoutParams.width = width - DisplayUtils.dipToPx(task.horizontalPadding);
            // Height scales the full screen width by the height-to-width ratio: a 400x300 bitmap
            // gives 0.75, so on a 1080 px screen the height is 810.
            layoutParams.height = (int) ((float) width * radio);

            task.imageView.setLayoutParams(layoutParams);
            task.imageView.setImageBitmap(bitmap);
        }
    }
}
