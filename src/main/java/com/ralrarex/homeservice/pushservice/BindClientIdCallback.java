/*
 * Handles the server's reply to the client id binding request sent by PushReceiver.bindClientId,
 * and records success so that later calls skip the request.
 */
package com.ralrarex.homeservice.pushservice;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.helper.AppPreferences;

final class BindClientIdCallback extends HttpClient.HttpCallback<Void> {

    /**
     * Failures are ignored; the bound flag stays false, so the next bindClientId call sends the
     * request again.
     */
    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onSuccess(Void returns) {
        AppPreferences.getInstance().setGetuiBound(true);
    }
}
