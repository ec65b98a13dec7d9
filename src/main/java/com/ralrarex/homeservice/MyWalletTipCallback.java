/*
 * Loads the wallet tip text as a raw JSON string and parses it by hand. A status of 200
 * URL-decodes the data field and shows it as HTML in the tip view. Any other status toasts the msg
 * field or the shared error string. A transport failure shows the error layout, with a retry that
 * calls loadData.
 */
package com.ralrarex.homeservice;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class MyWalletTipCallback extends HttpClient.HttpCallback<String> {
    final MyWalletActivity activity;

    /*package*/ MyWalletTipCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
        //显示错误提示
        activity.mLlLoadError.setVisibility(View.VISIBLE);
        activity.mErrorBtnRetry.setOnClickListener(new MyWalletTipRetryClickListener(this));
    }

    @Override
    public void onSuccess(String string) {
        //手动解析返回的json
        try {
            JSONObject json = new JSONObject(string);
            // The data field is read before the status is checked, so a reply without a data field
            // throws JSONException whatever its status is.
            String text = json.getString("data");
            if(json.getInt("status") == 200){//成功
                // Decoded with the platform default charset, so "%3Cb%3Ehi%3C%2Fb%3E" becomes
                // "<b>hi</b>", which Html.fromHtml renders bold.
                String decodeString = URLDecoder.decode(text);
                activity.mTvTipDetail.setText(Html.fromHtml(decodeString.trim()));
            }else{//失败
                string = json.getString("msg");
                if(StringUtils.isEmpty(string)){
                    Toast.makeText(activity,R.string.text_http_error_content,Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity,string,Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged: no toast or error layout appears.
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes on success, on a status error and on a parse
        // error alike.
        activity.closeLoadingDialog();
    }
}
