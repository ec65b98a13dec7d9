/*
 * Shows the buy-a-year-card list when the user has no card. On status 200 it inflates a list
 * layout into the emptied nullContainer and shows a login row only when no access token is stored.
 * It also attaches a NoYearCardAdapter whose login and buy events go to YearCardLoginListener and
 * PayTypeSelectedListener; both reach the fragment through this callback. A failure shows the
 * error view, and other statuses show a toast.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.NoYearCardAdapter;
import com.ralrarex.homeservice.bean.NoYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class NoYearCardCallback extends HttpClient.HttpCallback<NoYearCardInfoBean> {
    final MaintainYearCardFragment fragment;

    NoYearCardCallback(MaintainYearCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        fragment.closeLoadingDialog();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(NoYearCardInfoBean noYearCardInfoBean) {
        fragment.closeLoadingDialog();
        if (noYearCardInfoBean.getStatus() == 200) {
            fragment.nullContainer.removeAllViews();
            View view = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.fragment_maintain_classify_list, null);
            RelativeLayout loginLayout = (RelativeLayout) view.findViewById(R.id.rl_login);
            TextView loginButton = (TextView) view.findViewById(R.id.btn_login);
            fragment.listView = (ListView) view.findViewById(R.id.maintain_classify_listview);
            // Only a null stored token shows the login row and wires its button; with any token
            // the row stays hidden and the button gets no listener.
            if (AppPreferences.getInstance().getToHomeAccessToken() == null) {
                loginLayout.setVisibility(View.VISIBLE);
                loginButton.setOnClickListener(new LoginButtonListener(this));
            } else {
                loginLayout.setVisibility(View.GONE);
            }

            // The view is attached before the adapter is built; the adapter also keeps a reference
            // to the list view.
            fragment.nullContainer.addView(view);
            fragment.cardAdapter = new NoYearCardAdapter(fragment.getContext(), noYearCardInfoBean, fragment.listView);
            fragment.listView.setAdapter(fragment.cardAdapter);
            // Each successful reply builds a new adapter, so the login listener, buy listener and
            // activity must be set again here every time.
            fragment.cardAdapter.setLoginListener(new YearCardLoginListener(this));
            fragment.cardAdapter.setBuyListener(new PayTypeSelectedListener(this));
            fragment.cardAdapter.setActivity(fragment.getActivity());
        } else {
            if (!StringUtils.isEmpty(noYearCardInfoBean.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), noYearCardInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
