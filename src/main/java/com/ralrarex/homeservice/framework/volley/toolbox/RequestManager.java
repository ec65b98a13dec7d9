/*
 * Sends a DataRequest as a POST of its form params through HttpClient, wrapping the request in a
 * DataRequestCallback.
 */
package com.ralrarex.homeservice.framework.volley.toolbox;

import com.ralrarex.homeservice.framework.okhttp.HttpClient;

/**
 * 发出旧版接口请求（经 HttpClient，地址随 homeservice.server 设置替换）
 */
public class RequestManager {

    public static void add(DataRequest<?> request) {
        HttpClient.post(request.mUrl, new DataRequestCallback(request), request.mParams);
    }
}
