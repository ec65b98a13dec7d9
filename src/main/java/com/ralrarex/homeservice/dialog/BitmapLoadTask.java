/*
 * Runs on a pool thread to download the share image into the dialog's bitmap field, then shrinks
 * it when a JPEG of it tops 32 KB. Its finally block always posts the dialog's show animation to
 * the UI thread, whether or not the download succeeded.
 */
package com.ralrarex.homeservice.dialog;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class BitmapLoadTask implements Runnable {
    final ShareDialog shareDialog;
    final String imageUrl;
    
    BitmapLoadTask(ShareDialog shareoDialog, String url){
    	this.shareDialog = shareoDialog;
    	this.imageUrl = url;
    }

    @Override
    public void run() {
        try {
            shareDialog.bitmap = Picasso.with(ContextHelper.getContext()).load(imageUrl).get();
            // 压缩图片，32k限制
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            shareDialog.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // Size is taken in whole kilobytes of a quality-100 JPEG.
            double len = output.toByteArray().length/1024;
            if (len > 32.0) {
                // Dividing both sides by sqrt(f) cuts the pixel count by f. At 128 KB, f = 4, so
                // each side is halved, aiming near 32 KB.
                double f = len / 32.0;
                double x = shareDialog.bitmap.getWidth() / Math.sqrt(f);
                double y = shareDialog.bitmap.getHeight() / Math.sqrt(f);
                shareDialog.bitmap = ShareHelper.scaleBitmap(shareDialog.bitmap, x, y);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {            	
        	shareDialog.activity.runOnUiThread(new ShowShareAnimTask(this));            	
        }
    }
}
