/*
 * A background job that downloads an image synchronously with Picasso and then posts a
 * BitmapDisplayTask to the activity's UI thread, which sizes and fills the ImageView stored here.
 * It has to run off the main thread, because Picasso's blocking get() is not allowed there.
 */
package com.ralrarex.homeservice.framework.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.config.ContextHelper;

import java.io.IOException;

final class ImageLoadTask implements Runnable {

    /**
     * Width only picks a placeholder resource; the size on screen comes from the screen width.
     */
    final int             width;
    final String          imageUrl;
    final Activity        activity;
    final ImageView       imageView;
    /**
     * Horizontal padding in dp, converted to pixels and subtracted from the screen width when the
     * image is shown.
     */
    final int horizontalPadding;

    ImageLoadTask(int width, String url, Activity activity, ImageView imageView, int horizontalPadding) {
        this.width = width;
        this.imageUrl = url;
        this.activity = activity;
        this.imageView = imageView;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void run() {
        Bitmap loadBitmap = null;
        try {
            int placeResourceId = PicassoUtils.getPlaceHolderDrawableId(width);
            // A placeholder id of zero or less means there is none, so the plain load is used.
            if (placeResourceId > 0) {
                loadBitmap = Picasso.with(ContextHelper.getContext()).load(imageUrl).error(placeResourceId).placeholder(placeResourceId).get();
            } else {
                loadBitmap = Picasso.with(ContextHelper.getContext()).load(imageUrl).get();
            }
        } catch (IOException e) {
            // On an IOException the bitmap stays null and the display task is still posted, which
            // then leaves the view untouched.
            e.printStackTrace();
        }
        // Without an activity there is no UI thread to post to, so the loaded bitmap is dropped.
        if(activity != null){
            activity.runOnUiThread(new BitmapDisplayTask(this,loadBitmap));
        }
    }
}
