/*
 * Reports whether external storage is mounted for reading and writing; a read-only mount or any
 * other state gives false.
 */
package com.ralrarex.homeservice.framework.utils;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageMounted(){

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
