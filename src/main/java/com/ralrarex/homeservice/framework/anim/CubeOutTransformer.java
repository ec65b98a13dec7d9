/*
 * Page transform that rotates pages about the vertical middle of their inner edge. A page at -1
 * pivots on its right edge and turns -90°; a page at 0.5 turns 45°.
 */
package com.ralrarex.homeservice.framework.anim;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
