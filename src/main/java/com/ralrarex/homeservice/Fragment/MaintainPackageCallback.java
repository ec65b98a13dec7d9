/*
 * Handles the HTTP result for the maintenance package list and applies it to the owning
 * MaintainPackageFragment's views. On error or a non-200 status it shows a toast. On status 200
 * with at least one group, it builds the list adapter and puts the first group's name in the
 * header text. It then attaches a MaintainScrollListener that keeps that header in step with
 * scrolling. The loading dialog is closed first on both paths.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.MaintainPackageAdapter;
import com.ralrarex.homeservice.bean.MaintainPackageBaen;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MaintainPackageCallback extends HttpClient.HttpCallback<MaintainPackageBaen> {
    final MaintainPackageFragment fragment;
    MaintainPackageCallback(MaintainPackageFragment outer){
        fragment=outer;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext() , R.string.text_http_error_content,
                Toast.LENGTH_SHORT).show();
        // A network failure ends on the fragment's error view after the toast.
        fragment.showErrorView();
    }

    @Override
    public void onResponse(MaintainPackageBaen packageBaen) {
        fragment.closeLoadingDialog();
        if (packageBaen.getStatus() == 200) {
            // An empty or missing data list counts as no data and shows the no-data label instead
            // of an adapter.
            if (packageBaen != null && packageBaen.getData() != null && packageBaen.getData().size()>=1) {
                fragment.mTvNoData.setVisibility(View.GONE);
                fragment.packageAdapter = new MaintainPackageAdapter(
                        fragment.getContext(), packageBaen, fragment.mMaintainClassifyListview);
                fragment.mMaintainClassifyListview.setAdapter(fragment.packageAdapter);
                fragment.mItemMaintainPackageRecommend.setText(
                        packageBaen.getData().get(0).getName());

                fragment.mMaintainClassifyListview.setOnScrollListener(
                        new MaintainScrollListener(this,packageBaen));
            }else{
                fragment.mTvNoData.setVisibility(View.VISIBLE);
            }
        }else {
            // The server's message is preferred; a blank one falls back to the generic HTTP error
            // string.
            if(!StringUtils.isEmpty(packageBaen.getMsg())) {
                Toast.makeText(ContextHelper.getContext(),packageBaen.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
