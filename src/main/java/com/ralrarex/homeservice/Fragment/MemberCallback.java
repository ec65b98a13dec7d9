/*
 * Loads member-page data into a MemberFragment. Status 200 stores the reply's data in memberData,
 * then refreshes the banner and the member list, each only when its own list is present and
 * non-empty. An empty banner list therefore leaves the banner as it was. Other statuses toast the
 * server message or a fixed hint, and a failure shows the error view.
 */
package com.ralrarex.homeservice.Fragment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.MemberBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MemberCallback extends HttpClient.HttpCallback<MemberBean> {
    final MemberFragment fragment;

    MemberCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(MemberBean memberBean) {
        fragment.closeLoadingDialog();
        if (memberBean.getStatus() == 200) {
            // memberData may be null here when the reply has no data; both updates below are then
            // skipped. BannerClickListener reads this field when a banner is tapped.
            fragment.memberData = memberBean.getData();
            if (memberBean.getData() != null && memberBean.getData().getBanner() != null && memberBean.getData().getBanner().size() != 0) {
                fragment.updateBanner();
            }
            if (memberBean.getData() != null && memberBean.getData().getLists() != null && memberBean.getData().getLists().size() != 0) {
                fragment.updateMemberList();
            }
        } else {
            if (!StringUtils.isEmpty(memberBean.getMsg())){
                Toast.makeText(ContextHelper.getContext(), memberBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                // This fallback is a literal string, not the shared error resource used in
                // onFailure.
                Toast.makeText(ContextHelper.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
