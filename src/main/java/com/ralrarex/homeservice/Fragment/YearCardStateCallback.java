/*
 * Chooses the next year-card request from the state reply: a has_use of 0 calls
 * requestAvailableLists, and any other value calls requestGoodsList on the fragment. A non-200
 * status toasts the server message or a generic error. A failure toasts and shows the error view.
 */
package com.ralrarex.homeservice.Fragment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.YearCardStateInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class YearCardStateCallback extends HttpClient.HttpCallback<YearCardStateInfoBean> {
    final MaintainYearCardFragment fragment;

    YearCardStateCallback(MaintainYearCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(YearCardStateInfoBean yearCardStateInfoBean) {
        if (yearCardStateInfoBean.getStatus() == 200) {
            // Example: has_use 0 calls requestAvailableLists, while 1, 2 or a negative value all
            // call requestGoodsList.
            if (yearCardStateInfoBean.getData().getHas_use() == 0) {
                fragment.requestAvailableLists();
            } else {
                fragment.requestGoodsList();
            }
        } else {
            if (!StringUtils.isEmpty(yearCardStateInfoBean.getMsg())){
                Toast.makeText(ContextHelper.getContext(), yearCardStateInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
