/*
 * Click listener that hands every click on its view to the guide fragment's enterMain method.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideFragment guideFragment;
    GuideClickListener(GuideFragment outer){
        guideFragment=outer;
    }

    @Override
    public void onClick(View view) {
        guideFragment.enterMain();
    }
}
