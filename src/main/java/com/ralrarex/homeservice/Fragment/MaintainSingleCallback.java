/*
 * Fills a MaintainSingleFragment's list from the single-maintenance reply. Status 200 stores the
 * whole reply in singleData and gives the list a new MaintainSingleAdapter built from it. Other
 * statuses show the server message or a generic error toast. A transport failure closes the
 * loading dialog, shows a toast and switches to the error view.
 */
package com.ralrarex.homeservice.Fragment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.MaintainSingleAdapter;
import com.ralrarex.homeservice.bean.MaintainSingleBaen;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MaintainSingleCallback extends HttpClient.HttpCallback<MaintainSingleBaen> {
    final MaintainSingleFragment fragment;

    MaintainSingleCallback(MaintainSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(MaintainSingleBaen maintainSingleBaen) {
        fragment.closeLoadingDialog();
        if (maintainSingleBaen.getStatus() == 200) {
            // Stored before the adapter is set, so singleData and the list both come from the same
            // reply.
            fragment.singleData = maintainSingleBaen;
            // Each successful reply replaces any earlier adapter; the list view itself is also
            // handed to the adapter.
            fragment.mMaintainClassifyListview.setAdapter(new MaintainSingleAdapter(fragment.getContext(), maintainSingleBaen, fragment.mMaintainClassifyListview));
        } else {
            if (!StringUtils.isEmpty(maintainSingleBaen.getMsg())){
                Toast.makeText(ContextHelper.getContext(), maintainSingleBaen.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
