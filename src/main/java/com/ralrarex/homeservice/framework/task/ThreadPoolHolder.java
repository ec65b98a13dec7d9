/*
 * Lazily builds one shared ThreadPoolWrapper with 5 core threads, 5 max and a 3000 ms keep-alive.
 * The null check is repeated inside the class lock, so racing first calls create only one.
 */
package com.ralrarex.homeservice.framework.task;

/**
 * 单例模式
 */
public class ThreadPoolHolder {
    static ThreadPoolWrapper instance;

    public static ThreadPoolWrapper getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolHolder.class) {
                if (instance == null) {
                    instance = new ThreadPoolWrapper(5, 5, 3000);
                }
            }
        }
        return instance;
    }
}
