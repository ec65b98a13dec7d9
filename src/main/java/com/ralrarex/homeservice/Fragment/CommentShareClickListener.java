/*
 * Shares the comment data to WeChat on click, then dismisses the share popup. The tag passed along
 * is "comment_order;" followed by the order id.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.helper.ShareHelper;

class CommentShareClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final ShareDataBean shareData;
    final String orderId;

    CommentShareClickListener(HomeFragment fragment, ShareDataBean shareData, String orderId) {
        this.fragment = fragment;
        this.shareData = shareData;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        // shareShown is true only after ShareImageLoader has finished loading and scaling bitmap;
        // otherwise null is passed instead of an unfinished image.
        if (fragment.shareShown) {
            ShareHelper.shareToWeChat(fragment.getActivity(), shareData, fragment.bitmap, "comment_order;" + orderId, 1);
        } else {
            ShareHelper.shareToWeChat(fragment.getActivity(), shareData, null, "comment_order;" + orderId, 1);
        }
        fragment.sharePopup.dismiss();
    }
}
