/*
 * Builds the year-card usage screen of a MaintainYearCardFragment once the server returns the
 * user's card. On status 200 it empties nullContainer, inflates a fresh layout, and stores that
 * layout's widgets in the fragment's fields. It then sends the submit button to the fragment's
 * addToCart and lets showCardInfo fill the widgets before the view is attached. A failure shows
 * the fragment's error view, and a non-200 status shows a toast.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.NoScrollGridView;
import com.ralrarex.homeservice.view.NoScrollListView;

class HasYearCardCallback extends HttpClient.HttpCallback<HasYearCardInfoBean> {
    /**
     * The fragment whose fields receive the inflated widgets; HasYearCardClickListener reaches it
     * through this callback.
     */
    final MaintainYearCardFragment fragment;

    HasYearCardCallback(MaintainYearCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(HasYearCardInfoBean hasYearCardInfoBean) {
        // The loading dialog is closed for any reply, whatever its status.
        fragment.closeLoadingDialog();
        if (hasYearCardInfoBean.getStatus() == 200) {
            // Clearing the container first keeps a repeated load from stacking a second copy of
            // the layout.
            fragment.nullContainer.removeAllViews();

            // With a null root, the root attributes of the layout XML are not applied; addView
            // later gives the view the container's default layout parameters.
            View view = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_maintain_has_year_card, null);
            fragment.limitNumText = (TextView) view.findViewById(R.id.tv_item_maintain_has_year_card_all_num);
            fragment.selectedCountText = (TextView) view.findViewById(R.id.tv_item_maintain_has_year_card_new_num);
            fragment.tipText = (TextView) view.findViewById(R.id.tv_item_maintain_has_year_card_content);
            fragment.gridView = (NoScrollGridView) view.findViewById(R.id.grid_item_maintain_has_year_card);
            fragment.selectedList = (NoScrollListView) view.findViewById(R.id.list_item_maintain_has_year_card);
            fragment.packageList = (NoScrollListView) view.findViewById(R.id.list_item_maintain_has_year_card_default);
            // The default package list starts hidden here, before showCardInfo runs.
            fragment.packageList.setVisibility(View.GONE);
            fragment.serviceCountText = (TextView) view.findViewById(R.id.tv_count_item_maintain_has_year_card);
            fragment.descText = (TextView) view.findViewById(R.id.tv_desc_item_maintain_has_year_card);

            fragment.submitButton = (Button) view.findViewById(R.id.item_maintain_has_year_card_next);
            fragment.limitLayout = (RelativeLayout) view.findViewById(R.id.rl_item_maintain_has_year_card_bg);
            fragment.submitButton.setOnClickListener(new HasYearCardClickListener(this));

            // This must run after every widget field above is assigned, because it fills those
            // widgets from the reply. The view joins the container only after this call.
            fragment.showCardInfo(hasYearCardInfoBean);

            fragment.nullContainer.addView(view);
        } else {
            if (!StringUtils.isEmpty(hasYearCardInfoBean.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), hasYearCardInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
