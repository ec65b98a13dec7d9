/*
 * Handles the reply to activating a year card by its number. Every path clears the card number
 * field and closes the loading dialog. A transport failure toasts an invalid-card message. A 200
 * reply toasts success and calls loadYearCard. Other statuses toast the server message or the
 * shared error string.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.BaseInfoBean;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

class MyYearCardActivateCallback extends HttpClient.HttpCallback<BaseInfoBean>{
    final MyYearCardActivity activity;

    /*package*/ MyYearCardActivateCallback(MyYearCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // A transport failure is reported with the same invalid-card text as a rejected number,
        // not the shared network error.
        Toast.makeText(activity,"无效的年卡",Toast.LENGTH_SHORT).show();
        activity.mEtYearCardNum.setText("");
        activity.closeLoadingDialog();
    }

    @Override
    public void onSuccess(BaseInfoBean bean) {
        if(bean.getStatus() == 200){//成功
            Toast.makeText(activity,"激活成功",Toast.LENGTH_SHORT).show();
            activity.loadYearCard();
        }else{
            if (StringUtils.isEmpty(bean.getMsg())) {
                Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        activity.mEtYearCardNum.setText("");
        activity.closeLoadingDialog();
    }
}
