/*
 * Resolves gallery results to file paths through the media provider, decodes images downsampled by
 * a power of two, and saves compressed copies as JPEG in the temp directory. compressImage chains
 * decodeBitmap and BitmapSaver and falls back to the input path when either step fails.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

public class ImageUtil {
    /** 压缩后图片的最长边 */
    private static final int MAX_SIZE = 1280;

    /**
     * 取相册返回的图片路径
     */
    public static String getPathFromIntent(Context context, Intent data) {
        return queryPath(context, data.getData(), null, null);
    }

    /**
     * 取图片路径（KITKAT 起相册可能返回文档 Uri）
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 形如 image:123
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // The lookup always goes to external images, whatever provider issued the document
            // Uri.
            return queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
                    new String[]{split[split.length - 1]});
        }
        return queryPath(context, uri, null, null);
    }

    private static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the DATA column is requested, so getString(0) reads the file path.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            // file:// 等非内容 Uri
            return uri.getPath();
        }
        try {
            // An empty result gives null, and the cursor is closed in finally on both outcomes.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 压缩图片到临时目录，返回压缩后的路径；读不出图片时返回原路径
     */
    public static String compressImage(String path) {
        // MAX_SIZE is the target for both sides, and decodeBitmap keeps each side at or above it
        // when the source allows.
        Bitmap bitmap = decodeBitmap(path, MAX_SIZE, MAX_SIZE);
        if (bitmap == null) {
            return path;
        }
        // The copy is written to tempDir with a millisecond timestamp in its name. The original
        // file is left untouched.
        String target = FilePaths.StoragePaths.tempDir + "compress_" + System.currentTimeMillis() + ".jpg";
        return BitmapSaver.saveBitmap(target, bitmap) ? target : path;
    }

    /**
     * 按目标宽高取样读图，宽高不大于 0 时读原图
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // The factor doubles while halving once more still leaves both sides at or above the
            // target. For 5000x3000 with target 1280, factor 2 gives 2500x1500 and is accepted,
            // factor 4 would give 1250x750 and is rejected, so decoding uses 2.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按取样率读资源图片并显示
     */
    public static void setResourceImage(Context context, int resId, ImageView imageView, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize decodes at 1/n of each side, and BitmapFactory rounds values that are not
        // powers of two down to one.
        options.inSampleSize = sampleSize;
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }
}
