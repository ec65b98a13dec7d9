/*
 * Maps the vertical scroll offset to an alpha from 0 to 255. That alpha is applied to the title
 * bar background and the title text colour, and the title style switches at the midpoint.
 */
package com.ralrarex.homeservice.Fragment;

import android.graphics.Color;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.view.PullableScrollView;

/**
 * 首页滚动时标题栏由透明渐变为不透明
 */
class ScrollAlphaListener implements PullableScrollView.OnScrollChangedListener {

    final HomeFragment fragment;

    ScrollAlphaListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // 滚过顶部banner的高度后标题栏完全不透明
        int fadeHeight = DisplayUtils.dipToPx(150.0F);
        // Linear between 0 and 150dp. For example, with fadeHeight 300px and y 150, alpha is
        // 150*255/300 = 127, still below 128, so the transparent style is kept.
        int alpha = y <= 0 ? 0 : (y >= fadeHeight ? 255 : y * 255 / fadeHeight);
        if (alpha < 128) {
            fragment.applyTransparentTitle();
        } else {
            fragment.applyBlueTitle();
        }
        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other views sharing the same background.
        fragment.titleBar.getBackground().mutate().setAlpha(alpha);
        fragment.titleText.setTextColor(Color.argb(alpha, 0, 175, 236));
    }
}
