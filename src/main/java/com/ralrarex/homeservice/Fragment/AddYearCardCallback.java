/*
 * Handles the server reply to a request that adds year-card items for a MaintainYearCardFragment.
 * A status of 200 opens ConfirmOrderActivity from the fragment and passes along the item string
 * given at construction. Any other status, or a transport failure, only shows a short toast.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.ConfirmOrderActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.AddYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class AddYearCardCallback extends HttpClient.HttpCallback<AddYearCardInfoBean> {
    final MaintainYearCardFragment fragment;
    /**
     * The item string, passed on unchanged as the "items" extra of the confirm-order intent.
     */
    final String items;

    AddYearCardCallback(MaintainYearCardFragment fragment, String items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AddYearCardInfoBean addYearCardInfoBean) {
        if (addYearCardInfoBean.getStatus() == 200) {

            Intent intent = new Intent(fragment.getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("type", "yearcard");
            intent.putExtra("items", items);
            intent.putExtra("special", "yearcard");
            // Started through the fragment with request code 1, so Android delivers the result to
            // the fragment's onActivityResult, not the activity's.
            fragment.startActivityForResult(intent, 1);
        } else {
            // The server's own message is shown when it is non-empty; otherwise the shared
            // network-error string is shown.
            if (!StringUtils.isEmpty(addYearCardInfoBean.getMsg())){
                Toast.makeText(ContextHelper.getContext(), addYearCardInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
