/*
 * Connects HttpClient to a DataRequest. A body that arrives is passed to the request's
 * deliverResponse together with the generic network-error text. A failed call sends that same text
 * straight to the request's callback as an error.
 */
package com.ralrarex.homeservice.framework.volley.toolbox;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

/**
 * 把 HttpClient 的应答原文交给 DataRequest 解析
 */
class DataRequestCallback extends HttpClient.HttpCallback<String> {
    final DataRequest<?> request;

    DataRequestCallback(DataRequest<?> request) {
        super();
        this.request = request;
    }

    @Override
    public void onSuccess(String body) {
        request.deliverResponse(body, ContextHelper.getString(R.string.text_http_error_content));
    }

    @Override
    public void onFailure(Request r, Exception e) {
        request.mCallBack.onRequestError(ContextHelper.getString(R.string.text_http_error_content));
    }
}
