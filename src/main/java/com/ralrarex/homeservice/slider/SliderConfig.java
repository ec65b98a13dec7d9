/*
 * Carries the swipe-to-close settings that SliderController reads on each gesture. The builder
 * fills one instance and build returns that same instance, so later builder calls still change a
 * config that has already been handed out.
 */
package com.ralrarex.homeservice.slider;

/**
 * 右滑关闭的配置
 */
public class SliderConfig {
    /** 松手时速度超过它(像素/秒)就关闭 */
    private float velocityThreshold;
    /** 松手时滑出超过页面宽度的这个比例就关闭 */
    private float distanceThreshold;
    /** 只能从左边缘开始滑 */
    private boolean edge;
    /**
     * May stay null, and the controller checks it before every callback.
     */
    private SliderListener listener;

    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public boolean isEdge() {
        return edge;
    }

    public SliderListener getListener() {
        return listener;
    }

    public static class SliderConfigBuilder {
        /**
         * Fields left unset stay 0 or false. With both thresholds at 0, releasing with any
         * positive offset closes the page.
         */
        private final SliderConfig config = new SliderConfig();

        public SliderConfigBuilder setVelocityThreshold(float velocityThreshold) {
            config.velocityThreshold = velocityThreshold;
            return this;
        }

        public SliderConfigBuilder setDistanceThreshold(float distanceThreshold) {
            config.distanceThreshold = distanceThreshold;
            return this;
        }

        public SliderConfigBuilder setEdge(boolean edge) {
            config.edge = edge;
            return this;
        }

        public SliderConfigBuilder setListener(SliderListener listener) {
            config.listener = listener;
            return this;
        }

        public SliderConfig build() {
            return config;
        }
    }
}
