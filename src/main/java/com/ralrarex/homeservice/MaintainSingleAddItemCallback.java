/*
 * Turns an HttpClient reply carrying an AddItemInfoBean into feedback on a MaintainSingleActivity.
 * A failed request shows a generic network-error toast, and a reply whose status is not 200 toasts
 * the server's message and leaves the count alone. A status-200 reply raises the activity's
 * selectedCount, shows it in a badge on the right title button, and toasts the message inside the
 * reply data.
 */
package com.ralrarex.homeservice;

import android.graphics.Color;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.AddItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.view.BadgeView;

class MaintainSingleAddItemCallback extends HttpClient.HttpCallback<AddItemInfoBean> {
    /**
     * The activity's selectedCount and badgeView fields are written directly, so the count carries
     * over between callbacks that share the same activity.
     */
    final MaintainSingleActivity activity;

    /*package*/ MaintainSingleAddItemCallback(MaintainSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e){
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AddItemInfoBean bean) {
        if (bean.getStatus() != 200) {
            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The count rises only once the status is 200, so after two accepted replies the badge
        // reads 2.
        activity.selectedCount++;
        //成功
        if(activity.badgeView != null){
        }else{
            // The badge is created only when the activity has none yet. Its colour, size and
            // position are set once here and kept for later updates.
            activity.badgeView = new BadgeView(activity.getApplicationContext(),activity.mTvRightTitleButton);
            activity.badgeView.setTextColor(Color.WHITE);
            activity.badgeView.setTextSize(12);
            activity.badgeView.setBadgePosition(2);
        }
        activity.badgeView.setText(activity.selectedCount+"");
        activity.badgeView.show();
        Toast.makeText(activity,bean.getData().getMsg(),Toast.LENGTH_SHORT).show();
    }
}
