/*
 * Ends the image-magnify activity on any tap of the view the listener is set on.
 */
package com.ralrarex.homeservice;

import android.view.View;

class ImageMagnifyCloseListener implements View.OnClickListener {

    final ImageMagnifyActivity activity;

    ImageMagnifyCloseListener(ImageMagnifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
