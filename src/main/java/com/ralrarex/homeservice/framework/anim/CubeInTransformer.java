/*
 * Page transform that rotates each page about its top corner on the edge facing position 0.
 * Position 1 turns it -90°, and -0.5 turns it 45°.
 */
package com.ralrarex.homeservice.framework.anim;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
