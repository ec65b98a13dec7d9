package com.ralrarex.homeservice.slider;

/**
 * 右滑关闭的回调
 */
public interface SliderListener {
    /**
     * @param state         0 静止, 1 拖动中, 2 松手后滑动中
     * @param scrollPercent 页面滑出的比例 0~1
     */
    void onScrollStateChange(int state, float scrollPercent);

    /** 手指从左边缘按下 */
    void onEdgeTouch(int edgeFlag);

    /** 滑过阈值, 页面已滑出 */
    void onScrollOverThreshold();
}
