/*
 * ImageView that loads its picture with Picasso, from a web url or, when the path starts with a
 * slash, from a local file. The default image serves as both placeholder and error image, and is
 * shown alone when the url is empty. setDefaultImageResId must be called before setImageUrl for
 * the default to apply to that load.
 */
package com.ralrarex.homeservice.framework.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 加载网络图片（或本地图片文件）的 ImageView，图片为空或加载失败时显示默认图
 */
public class NetworkImageView extends ImageView {
    /**
     * A value of 0 means there is no default image. An empty url then leaves the current picture
     * as it is.
     */
    private int mDefaultImageResId;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageResId = defaultImage;
    }

    /**
     * 加载图片
     *
     * @param tag      请求标签（所在 Activity 的名字）
     * @param url      图片地址，以 / 开头时为本地文件
     * @param listener 加载结果
     */
    public void setImageUrl(String tag, String url, DefaultImageListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (mDefaultImageResId != 0) {
                setImageResource(mDefaultImageResId);
            }
            return;
        }
        Picasso picasso = Picasso.with(getContext());
        RequestCreator request = url.startsWith("/") ? picasso.load(new File(url)) : picasso.load(url);
        if (mDefaultImageResId != 0) {
            request.placeholder(mDefaultImageResId).error(mDefaultImageResId);
        }
        // Picasso groups requests by tag, so requests with the same tag can be paused or cancelled
        // together.
        if (tag != null) {
            request.tag(tag);
        }
        request.into(this, listener);
    }
}
