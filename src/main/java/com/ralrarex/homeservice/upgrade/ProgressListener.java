package com.ralrarex.homeservice.upgrade;

/**
 * Called by downloadFile roughly every 20 reads, and again at completion.
 */
public interface ProgressListener {

    /**
     * @param percent   百分比
     * @param current   已完成数量
     * @param total     总数
     * @return  true 取消任务
     */
    boolean onProgress(int percent, int current, int total);
}
