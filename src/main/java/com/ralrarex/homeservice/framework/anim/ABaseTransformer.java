/*
 * Subclasses supply onTransform for each view and position, and isPagingEnabled returns false
 * unless overridden.
 */
package com.ralrarex.homeservice.framework.anim;

import android.view.View;

/**
 * 翻页动画基类
 */
public abstract class ABaseTransformer {

    protected abstract void onTransform(View view, float position);

    public boolean isPagingEnabled() {
        return false;
    }
}
