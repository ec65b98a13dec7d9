/*
 * Passes the given Runnable to ThreadPoolHolder's executor. It does no image work itself, so the
 * task must both load the image and deliver the result.
 */
package com.ralrarex.homeservice.app.utils;

import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;

/**
 * 在后台线程加载图片
 */
public class ImageDownloader {

    public static void load(Runnable task) {
        ThreadPoolHolder.getInstance().execute(task);
    }
}
