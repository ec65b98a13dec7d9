/*
 * Moves the window's first decor child into a SliderController and puts the controller back at
 * decor index 0, so all content swipes together. The window background is made transparent, and
 * the theme's windowBackground goes onto the content if it has none.
 */
package com.ralrarex.homeservice.slider;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给 activity 装上右滑关闭
 */
public class SliderFactory {

    /**
     * 把 activity 窗口的内容放进一个 SliderController, 内容跟着手指右滑, 滑过阈值回调 onScrollOverThreshold
     */
    public static SliderController attach(Activity activity, SliderConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // 窗口背景移到内容上, 滑开时露出下面的页面(主题需是透明窗口)
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        if (content.getBackground() == null) {
            content.setBackgroundResource(a.getResourceId(0, 0));
        }
        a.recycle();
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SliderController slider = new SliderController(activity, config);
        // The content has to leave the decor before addView, because a view can have only one
        // parent.
        decor.removeView(content);
        slider.addView(content);
        decor.addView(slider, 0);
        return slider;
    }
}
