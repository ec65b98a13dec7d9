/*
 * Infers the soft keyboard's state from the view's own height. The first sizing reports INIT, a
 * smaller height reports SHOW, a larger one reports HIDE, and a change in width alone reports
 * nothing.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根据自身高度变化判断软键盘的弹出和收起(窗口需 adjustResize)
 */
public class LinearLayoutView extends LinearLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private OnKeyBordStateListener mListener;

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBordStateListener(OnKeyBordStateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener == null) {
            return;
        }
        // oldh is zero only on the first sizing, so INIT comes before any SHOW or HIDE.
        if (oldh == 0) {
            mListener.OnKeyBordStateChange(KEYBOARD_STATE_INIT);
        } else if (h < oldh) {
            mListener.OnKeyBordStateChange(KEYBOARD_STATE_SHOW);
        } else if (h > oldh) {
            mListener.OnKeyBordStateChange(KEYBOARD_STATE_HIDE);
        }
    }

    public interface OnKeyBordStateListener {
        void OnKeyBordStateChange(int state);
    }
}
