/*
 * Receives the home-page data response and updates HomeFragment, closing the loading dialog first
 * in every case. A failed request shows the fragment's error view, and a non-200 status may show a
 * toast. A 200 status makes the loading pager visible, stores the returned entities, renders the
 * modules and restores the city.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient.HttpCallback;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class HomeInfoCallback extends HttpCallback<HomeInfoBean> {

    final HomeFragment fragment;

    HomeInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Closed on both the failure and success paths, so the dialog does not remain open after a
        // response.
        fragment.closeLoadingDialog();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(HomeInfoBean homeInfoBean) {
        fragment.closeLoadingDialog();
        // Any status other than 200 is an error, and the screen content is left unchanged.
        if (homeInfoBean.getStatus() != 200) {
            // The toast appears only when no to-home access token is stored; with a token set, the
            // error is silent. The server's msg is shown if non-empty, else
            // text_http_error_content.
            if (StringUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
                if (!StringUtils.isEmpty(homeInfoBean.getMsg())) {
                    Toast.makeText(ContextHelper.getContext(), homeInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            fragment.loadingPager.setVisibility(View.VISIBLE);
            // The entities are assigned before renderModules and restoreCity are called.
            fragment.homeEntities = homeInfoBean.getData();
            fragment.renderModules();
            fragment.restoreCity();
        }
    }
}
