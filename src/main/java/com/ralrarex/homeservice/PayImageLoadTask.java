/*
 * Runnable that downloads the share image with Picasso and shrinks it for sharing. shareShown
 * stays false until the bitmap is ready, and ShareCommentClickListener reads it to decide whether
 * to attach the image.
 */
package com.ralrarex.homeservice;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class PayImageLoadTask implements Runnable {

  final PayResultActivity activity;
  final String url;

  PayImageLoadTask(PayResultActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override public void run() {
    try {
      activity.shareShown = false;
      activity.bitmap =
          Picasso.with(ContextHelper.getContext()).load(url).get();
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
      // size in whole KB
      double byteSize =
          os.toByteArray().length / 1024;
      if (byteSize > 32) {
        // Both sides are divided by the square root of size/32, so the area, and roughly the JPEG
        // size, falls toward 32 KB. For example, 128 KB gives scale 4 and halves the width and
        // height.
        double scale = byteSize / 32;
        activity.bitmap = ShareHelper.scaleBitmap(activity.bitmap, activity.bitmap.getWidth() / Math.sqrt(scale),
            activity.bitmap.getHeight() / Math.sqrt(scale));
      }
      activity.shareShown = true;
    } catch (IOException e) {
      e.printStackTrace();
      // On failure shareShown remains false and no bitmap is kept.
      activity.bitmap = null;
    }
  }
}
