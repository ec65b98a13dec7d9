/*
 * Completes a feedback submission, and both outcomes close the loading dialog. A failure toasts
 * the shared error string and keeps the screen open so the user can resend. A success toasts a
 * confirmation and finishes the activity.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

/**
 * Typed Void, so the reply body is never read.
 */
class MyFeedSubmitCallback extends HttpClient.HttpCallback<Void> {
    final MyFeedActivity activity;

    /*package*/ MyFeedSubmitCallback(MyFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Void data) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, "您的反馈已提交!", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
