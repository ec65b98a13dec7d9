/*
 * Downloads the share image into fragment.bitmap and shrinks it when its JPEG size exceeds 32 KB.
 * Picasso's get blocks, so run must not execute on the main thread. shareShown is false while work
 * runs and becomes true only once the bitmap is ready. On IOException the bitmap is cleared and
 * shareShown stays false.
 */
package com.ralrarex.homeservice.Fragment;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ShareImageLoader implements Runnable {

    final HomeFragment fragment;
    final String url;

    ShareImageLoader(HomeFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            fragment.shareShown = false;
            fragment.bitmap = Picasso.with(ContextHelper.getContext()).load(url).get();
            // 压缩图片，32k限制
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            fragment.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            // Integer division happens before the conversion to double, so the size is whole
            // kilobytes rounded down; for example, 40959 bytes gives 39.
            double byteSize = os.toByteArray().length / 1024;
            if (byteSize > 32) {
                // Dividing each side by the square root of the ratio scales the area by about
                // 1/scale. For example, a 128 KB image gives scale 4, so both sides are halved.
                double scale = byteSize / 32;
                fragment.bitmap = ShareHelper.scaleBitmap(fragment.bitmap, fragment.bitmap.getWidth() / Math.sqrt(scale),
                        fragment.bitmap.getHeight() / Math.sqrt(scale));
            }
            fragment.shareShown = true;
        } catch (IOException e) {
            e.printStackTrace();
            fragment.bitmap = null;
        }
    }
}
