/*
 * Parses the raw JSON of the repair explanation request directly, without a bean. Status 200 means
 * the data field is URL-decoded and rendered as HTML in mTvExplain. Any other status shows its
 * msg, or the generic error text when msg is empty.
 */
package com.ralrarex.homeservice;

import android.text.Html;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class FurnitureRepairDetailCallback extends HttpClient.HttpCallback<String> {
    final FurnitureRepairActivity activity;

    FurnitureRepairDetailCallback(FurnitureRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int status = object.getInt("status");
            if(status == 200){
                // The data string arrives URL-encoded. The single-argument decode uses the
                // platform default charset, and the result is trimmed before Html.fromHtml turns
                // its markup into styled text.
                String s = URLDecoder.decode(object.getString("data"));
                activity.mTvExplain.setText(Html.fromHtml(s.trim()));
            }else {
                // getString throws if msg is absent, so the toast is skipped and control goes to
                // the catch.
                String msg = object.getString("msg");
                if(!StringUtils.isEmpty(msg)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A missing status, data or msg key lands here and is only logged, so the user sees no
            // message.
            e.printStackTrace();
        }
    }
}
