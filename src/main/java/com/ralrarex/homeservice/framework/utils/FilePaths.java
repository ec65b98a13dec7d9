/*
 * Builds absolute directory paths under homeservice/ on external storage, each ending in a slash,
 * and creates the directories as the values are first computed.
 */
package com.ralrarex.homeservice.framework.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储目录（外部存储下的 homeservice/ 目录）
 */
public class FilePaths {

    public static class StoragePaths {
        public static final String channelDir = dir("channel");
        public static final String tempDir = dir("temp");

        /**
         * recordDir is an instance field, so it is created when this instance is built during
         * class initialisation, right after channelDir and tempDir.
         */
        public static final StoragePaths instance = new StoragePaths();
        public final String recordDir = dir("record");

        /**
         * As a nested class, Dirs creates the image and video directories only when one of its
         * constants is first read.
         */
        public static class Dirs {
            public static final String IMAGE_DIR = dir("image");
            public static final String VIDEO_DIR = dir("video");
        }

        private static String dir(String name) {
            File dir = new File(Environment.getExternalStorageDirectory(), "homeservice/" + name);
            dir.mkdirs();
            return dir.getAbsolutePath() + "/";
        }
    }
}
