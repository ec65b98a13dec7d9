/*
 * Opens the web page of whichever banner a MemberFragment's flipper is currently showing when that
 * banner is tapped.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.bean.MemberBean;

class BannerClickListener implements View.OnClickListener {
    final MemberFragment fragment;

    BannerClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flipper's displayed child index is used directly as an index into memberData's
        // banner list, so the flipper's children must stay in the same order as that list.
        AndroidH5Activity.launch(fragment.getContext(), ((MemberBean.DataBean.BannerBean) fragment.memberData.getBanner().get(fragment.mVfMemberBanner.getDisplayedChild())).getUrl(), ((MemberBean.DataBean.BannerBean) fragment.memberData.getBanner().get(fragment.mVfMemberBanner.getDisplayedChild())).getName());
    }
}
