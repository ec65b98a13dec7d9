/*
 * Sends a tap on the year-card submit button to the owning fragment's addToCart, reached through
 * the HasYearCardCallback that created this listener.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

class HasYearCardClickListener implements View.OnClickListener {
    final HasYearCardCallback outer;

    HasYearCardClickListener(HasYearCardCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.fragment.addToCart();
    }
}
