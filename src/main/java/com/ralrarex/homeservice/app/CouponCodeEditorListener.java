package com.ralrarex.homeservice.app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 优惠券码输入完成（键盘的完成/回车）时激活
 */
class CouponCodeEditorListener implements TextView.OnEditorActionListener {
    final CouponActivity activity;

    CouponCodeEditorListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.activateCoupon();
            return true;
        }
        return false;
    }
}
