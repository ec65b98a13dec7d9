/*
 * Handles the reply that loads maintenance-package data. On status 200 it stores and binds the
 * package, shows or hides a count badge on the right title button, shows or hides the group tip
 * image, and reveals the package background. A network failure shows the load-error panel, whose
 * retry button calls refreshData.
 */
package com.ralrarex.homeservice;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.PackageItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.BadgeView;

class MaintainPackageCallback extends HttpClient.HttpCallback<PackageItemInfoBean> {

    final MaintainPackageActivity activity;

    MaintainPackageCallback(MaintainPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new MaintainPackageRetryListener(this));
    }

    @Override
    public void onSuccess(PackageItemInfoBean response) {
        activity.closeLoadingDialog();
        if (response.getStatus() != 200) {
            if (!StringUtils.isEmpty(response.getMsg())) {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // The reply is stored only on status 200, unlike a failure, which leaves the earlier
            // packageInfo in place.
            activity.packageInfo = response;

            activity.bindPackageInfo(response);
            // compose_count decides the badge: 3, for example, shows the text "3", while 0 or less
            // hides it.
            activity.badgeCount = response.getData().getCompose_count();
            if (activity.badgeCount > 0) {
                // The badge is created lazily with the same styling in both branches, so exactly
                // one BadgeView is made and later replies only update or hide it.
                if (activity.badgeView == null) {
                    activity.badgeView = new BadgeView(activity.getApplicationContext(),
                            activity.mTvRightTitleButton);
                    activity.badgeView.setTextColor(Color.WHITE);
                    activity.badgeView.setTextSize(12.0f);
                    activity.badgeView.setBadgePosition(2);
                }
                // Appending "" turns the int count into the badge text.
                activity.badgeView.setText(activity.badgeCount + "");
                activity.badgeView.show();
            } else {
                if (activity.badgeView == null) {
                    activity.badgeView = new BadgeView(activity.getApplicationContext(),
                            activity.mTvRightTitleButton);
                    activity.badgeView.setTextColor(Color.WHITE);
                    activity.badgeView.setTextSize(12.0f);
                    activity.badgeView.setBadgePosition(2);
                }
                activity.badgeView.hide();
            }

            // The tip image is shown only when compose_image is a non-empty string, using
            // R.drawable.mark as the placeholder while it loads. Otherwise the image view is
            // removed from layout.
            if (response != null && response.getData() != null
                    && !StringUtils.isEmpty(response.getData().getCompose_image())) {
                activity.mIvGroupTip.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(
                        response.getData().getCompose_image(),
                        activity.mIvGroupTip, R.drawable.mark);
            } else {
                activity.mIvGroupTip.setVisibility(View.GONE);
            }

            // The background is revealed only after a successful bind, so error replies leave it
            // as it was.
            activity.mLlPackageBg.setVisibility(View.VISIBLE);
        }

    }

}
