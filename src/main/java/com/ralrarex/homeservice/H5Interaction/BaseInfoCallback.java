/*
 * Receives a BaseInfoBean HTTP result for an AndroidH5Activity. Every outcome ends by closing that
 * activity's loading dialog. A transport error, a null bean or any status other than 200 also
 * shows a short toast. A successful 200 response has no other visible effect here.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient.HttpCallback;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class BaseInfoCallback extends HttpCallback<BaseInfoBean> {
  final AndroidH5Activity activity;

  BaseInfoCallback(AndroidH5Activity activity) {
    this.activity = activity;
  }

  @Override public void onError(Request request, Exception e) {
    activity.closeLoadingDialog();
    Toast.makeText(ContextHelper.getContext(),R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
  }

  @Override public void onResponse(BaseInfoBean baseInfoBean) {
    // 200 is the only accepted status. For example, status 500 with a non-empty msg shows that
    // msg. A null bean, or one with an empty msg, shows the generic error string instead.
    if(baseInfoBean == null || baseInfoBean.getStatus() != 200){
      if(baseInfoBean != null && !StringUtils.isEmpty(baseInfoBean.getMsg())) {
        Toast.makeText(ContextHelper.getContext(), baseInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
      }else{
        Toast.makeText(ContextHelper.getContext(),R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
      }
    }
    // This sits outside the if, so the dialog closes on success and on failure alike.
    activity.closeLoadingDialog();
  }
}
