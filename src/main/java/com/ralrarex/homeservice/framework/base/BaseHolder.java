/*
 * Subclasses implement createView to return the View shown for one item.
 */
package com.ralrarex.homeservice.framework.base;

import android.view.View;

/**
 * 列表条目的视图封装
 */
public abstract class BaseHolder<T> {

    public abstract View createView();
}
