/*
 * Decides whether the detail screen shows the buy-membership tip from the user-info reply. A user
 * marked is_vip == 1 hides the tip. A non-VIP user, or any non-200 reply, shows the tip as
 * HTML-formatted text and makes the buy-now container call the activity's click handler. A network
 * failure only closes the loading dialog and shows a toast, leaving the tip as it was.
 */
package com.ralrarex.homeservice;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class FurnitureServiceDetailUserCallback extends HttpClient.HttpCallback<UserInfoBean> {

    final FurnitureServiceDetailActivity activity;

    FurnitureServiceDetailUserCallback(FurnitureServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UserInfoBean response) {
        activity.closeLoadingDialog();
        if (response != null && response.getStatus() == 200) {
            // A 200 reply with null data changes nothing, so the tip keeps whatever visibility it
            // already had.
            if (response.getData() != null) {
                // Only the value 1 marks a VIP; 0 or any other value falls through to showing the
                // tip.
                if (response.getData().getIs_vip() == 1) {
                    activity.mLlBuyMemberTipContainer.setVisibility(View.GONE);
                } else {
                    activity.mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
                    // The string resource holds markup, which Html.fromHtml turns into styled text
                    // before it is set.
                    activity.mTvBuyMemberTip
                            .setText(Html
                                    .fromHtml(activity
                                            .getResources()
                                            .getString(
                                                    R.string.text_color_text_buymember_tip)));
                    // The activity itself is the click listener, so taps on the buy-now container
                    // go to its onClick.
                    activity.mLlToBuyNowContainer
                            .setOnClickListener(activity);
                }
            }
        } else {
            // On an error reply the server message is shown only if it has text, with no generic
            // fallback. The tip is then shown just as for a non-VIP user.
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
            activity.mLlBuyMemberTipContainer.setVisibility(View.VISIBLE);
            activity.mTvBuyMemberTip.setText(Html.fromHtml(activity
                    .getResources().getString(
                            R.string.text_color_text_buymember_tip)));
            activity.mLlToBuyNowContainer.setOnClickListener(activity);
        }

    }

}
