/*
 * Turns a leftward horizontal swipe on a GuideFragment's view into a call to enterMain.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final GuideFragment fragment;

    GuideTouchListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // scrollRatio holds the x position in pixels where the touch began, and later
                // events are measured against it.
                fragment.scrollRatio = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // a leftward swipe of more than 20px leaves the guide
                float currentScroll = fragment.scrollRatio - event.getX();
                // Example: down at x=300 and a move to x=250 gives 50, which calls enterMain. A
                // rightward move gives a negative value and does nothing.
                if (currentScroll > 20 && currentScroll < 5000f) {
                    fragment.enterMain();
                }
                break;
        }
        // Returning false leaves the event for the view's own handling.
        return false;
    }
}
