/*
 * Shows the cart adapter's new total in the fragment's selected-count label whenever the count
 * changes.
 */
package com.ralrarex.homeservice.Fragment;

import com.ralrarex.homeservice.adapter.CartAdapter;

class YearCardCountListener implements CartAdapter.OnCountChangeListener {
    final MaintainYearCardFragment fragment;

    YearCardCountListener(MaintainYearCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountChanged(int total) {
        // The int is appended to "" so setText gets text rather than something it would treat as a
        // resource id.
        fragment.selectedCountText.setText(total + "");
    }
}
