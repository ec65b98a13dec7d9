/*
 * Three entry points for loading images. One forwards to PicassoUtils, one loads directly through
 * Picasso with a single resource for placeholder and error, and one hands a background task to the
 * shared thread pool, which sizes the image to the screen width.
 */
package com.ralrarex.homeservice.framework.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;

/**
 * 图片加载（Picasso）
 */
public class ImageLoader {

    /**
     * 加载图片，占位图按类型取（见 PicassoUtils），地址为空时显示 fallbackRes
     */
    public static void loadImageWithFallback(String url, ImageView imageView, int fallbackRes, int placeholderType) {
        PicassoUtils.display(url, imageView, fallbackRes, placeholderType);
    }

    /**
     * 加载图片，加载中和失败时显示 placeholderRes
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        // An empty or null url sets the resource at once and never reaches Picasso.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
        } else {
            // The same resource is used while loading and on failure, so a broken url looks the
            // same as one still loading.
            Picasso.with(ContextHelper.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
        }
    }

    /**
     * 后台加载图片，按屏幕宽度（减去左右边距 horizontalPadding dp）等比显示
     */
    public static void loadImageAsync(Activity activity, String url, ImageView imageView, int errorRes,
                                      int horizontalPadding, int placeholderType) {
        // An empty url returns without touching imageView, so whatever it showed before stays in
        // place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPoolHolder.getInstance().execute(
                new ImageLoadTask(placeholderType, url, activity, imageView, horizontalPadding));
    }
}
