/*
 * A Picasso callback that does nothing on success and writes an error-level log line on failure.
 * It never changes the view itself.
 */
package com.ralrarex.homeservice.framework.volley.toolbox;

import com.squareup.picasso.Callback;
import com.ralrarex.homeservice.framework.utils.LogUtils;

/**
 * NetworkImageView 的加载结果：失败时记录日志（默认图由 NetworkImageView 显示）
 */
public class DefaultImageListener implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        LogUtils.error("NetworkImageView", "image load failed");
    }
}
