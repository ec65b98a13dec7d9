/*
 * Starts the system camera with an output file, so the photo is written straight to that path and
 * the activity gets the result under requestCode.
 */
package com.ralrarex.homeservice.framework.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class CameraUtil {

    /**
     * 打开相机拍照，照片存到 path
     */
    public static void takePicture(Activity activity, int requestCode, String path) {
        File file = new File(path);
        // The parent directory has to exist before the camera app can write the file there.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }
}
