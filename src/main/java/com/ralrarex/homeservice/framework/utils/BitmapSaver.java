/*
 * Writes a bitmap to a path as a quality-100 JPEG after creating the parent directories, and
 * reports the outcome as a boolean instead of throwing.
 */
package com.ralrarex.homeservice.framework.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到文件（JPEG）
 */
public class BitmapSaver {

    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Returns the result of compress itself, so false can mean a failed encode as well as
            // a failed open. The stream is closed in finally on both paths.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
