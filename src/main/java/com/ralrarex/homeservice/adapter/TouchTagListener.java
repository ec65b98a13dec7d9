/*
 * Records, when a finger lifts from a quantity field, that field's row position in the adapter's
 * focusedPos, so getView can give focus back to it after a refresh; returning false lets the field
 * still handle the touch itself.
 */
package com.ralrarex.homeservice.adapter;

import android.view.MotionEvent;
import android.view.View;

class TouchTagListener implements View.OnTouchListener {
    final FurnitureServiceAdapter host;

    TouchTagListener(FurnitureServiceAdapter host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            host.focusedPos = (Integer) (v.getTag());
        }
        return false;
    }
}
