/*
 * Throttles repeated clicks on a view by storing the time of the last accepted click in the view's
 * own tag.
 */
package com.ralrarex.homeservice.framework.utils;

import android.view.View;

import com.ralrarex.homeservice.R;

public class ClickUtils {
    public static boolean isClickAllowed(View v) {
        boolean isClickAllowed = false;
        long now = System.currentTimeMillis();
        Long timestamp = (Long) v.getTag(R.id.tag_timestamp);
        if (timestamp == null) {
            v.setTag(R.id.tag_timestamp, now);
            isClickAllowed = true;
        } else {
            // A click less than 200 ms after the last accepted one is rejected and the tag is left
            // alone, so the window always counts from the last accepted click.
            if (now - timestamp >= 200) {
                v.setTag(R.id.tag_timestamp, now);
                isClickAllowed = true;
            }
        }
        return isClickAllowed;
    }
}
