/*
 * HTTP callback that receives raw JSON for the repair prompt message. It URL-decodes the data,
 * renders it as HTML in a new view inside the activity's prompt container, and then reports that
 * part ready.
 */
package com.ralrarex.homeservice;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class PromptMessageCallback extends HttpClient.HttpCallback<String> {

  final OrderRepairActivity activity;

  PromptMessageCallback(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, Exception e) {
    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
        Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(String result) {
    JSONObject json = null;
    try {
      // Bad JSON, or a missing status, data or msg key, throws JSONException, which is only
      // printed. In that case onPartReady is not called.
      json = new JSONObject(result);

      if (json.getInt("status") == 200) {
        // The one-argument decode uses the platform default charset. For example, plus signs
        // become spaces and %XX escapes become characters.
        String msg = URLDecoder.decode(json.getString("data"));

        View messageView =
            LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_prompt_message, null);
        ((TextView) messageView.findViewById(R.id.tv_prompt_msg)).setText(
            Html.fromHtml(msg.trim()));
        // Each successful response adds another view, so repeated calls stack messages.
        activity.mFlPromptMessage.addView(messageView);

        activity.onPartReady();
      } else {
        // A non-200 status shows the server msg, or the generic text when it is empty.
        String msg = json.getString("msg");
        if (!StringUtils.isEmpty(msg)) {
          Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
