/*
 * Runs posted tasks one after another on a single background thread with a Looper, which is
 * started lazily on the first post.
 */
package com.ralrarex.homeservice.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * 单一线程的HandlerThread
 */
public class BackgroundThread extends HandlerThread {
    private static BackgroundThread instance; //单例线程
    private static Handler handler;

    private BackgroundThread() {
        super("BackgroundThread", Process.THREAD_PRIORITY_DEFAULT); //使用默认的Thread优先级
    }

    /**
     * Must run under the class lock that post holds, so the thread and its handler are created
     * only once. getLooper waits until the started thread has its looper ready.
     */
    private static void ensureStarted() {
        if(instance == null) {
            instance = new BackgroundThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable runnable) {
        synchronized(BackgroundThread.class) {
            ensureStarted();
            // Tasks run in the order they were posted, all on that one thread.
            handler.post(runnable);
        }
    }
}
