/*
 * Holds the pool settings and builds the ThreadPoolExecutor on the first execute, rebuilding it if
 * it was shut down or has terminated, so callers only hand in Runnables.
 */
package com.ralrarex.homeservice.framework.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolWrapper {
	public ThreadPoolWrapper(int corePoolSize, int maxPoolSize, long keepAliveTime) {
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.keepAliveTime = keepAliveTime;
	}

	/**
	 * The check is repeated under a lock on the class, so that lock is shared by every wrapper
	 * instance. keepAliveTime is read as milliseconds.
	 */
	private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (ThreadPoolWrapper.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The queue is unbounded, so once corePoolSize threads exist new tasks wait in
                    // it and the pool does not grow toward maxPoolSize. With DiscardPolicy, a task
                    // the executor rejects is dropped without an exception.
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                    		unit, workQueue, threadFactory, handler);
                }
            }
        }
    }

    public void execute(Runnable runnable) {
        ensureExecutor();
        executor.execute(runnable);
    }

    ThreadPoolExecutor executor;
    int corePoolSize;
    int maxPoolSize;
    long keepAliveTime;
}
