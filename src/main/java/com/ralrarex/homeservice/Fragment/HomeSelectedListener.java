/*
 * Adds a home picked in the homes grid to the fragment's selected-homes adapter and shows the
 * adapter's new total.
 */
package com.ralrarex.homeservice.Fragment;

import com.ralrarex.homeservice.adapter.HomesGridAdapter;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;

class HomeSelectedListener implements HomesGridAdapter.OnHomeSelectedListener {
    final MaintainYearCardFragment fragment;

    HomeSelectedListener(MaintainYearCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomeSelected(HasYearCardInfoBean.DataEntity.HomesEntity entitiy) {
        fragment.selectedAdapter.addHome(entitiy);
        // Appending "" turns the int into text; setText given a bare int would treat it as a
        // string resource id.
        fragment.selectedCountText.setText(fragment.selectedAdapter.getTotalCount() + "");
    }
}
