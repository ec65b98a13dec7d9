/*
 * Holds one form request and turns its raw response body into a typed result. deliverResponse
 * parses the envelope and checks status, then parseData walks a dotted path and converts the node
 * it reaches. Each deliverResponse call ends in exactly one callback: onRequestError on any
 * failure, onRequestSuccess otherwise.
 */
package com.ralrarex.homeservice.framework.volley.toolbox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * 旧版接口（android/v1）的请求：以表单提交参数，应答形如 {"status":200,"msg":"","data":...}，
 * status 为 200 时把 dataPath（如 "data"、"data.mobile"）处的 JSON 解析成 T 交给回调，否则回调服务器的 msg。
 * 由 RequestManager.add 发出。
 */
public class DataRequest<T> {
    private static final Gson sGson = new Gson();

    /**
     * These fields are package-visible so RequestManager can read the url, params and callback.
     */
    final String mUrl;
    final Map<String, String> mParams;
    final CallBack<T> mCallBack;
    private final String mDataPath;
    private final Class<T> mDataClass;

    public DataRequest(String url, Map<String, String> params, CallBack<T> callBack, String dataPath,
                       Class<T> dataClass) {
        mUrl = url;
        mParams = params;
        mCallBack = callBack;
        mDataPath = dataPath;
        mDataClass = dataClass;
    }

    /**
     * 处理应答，在主线程调用
     */
    final void deliverResponse(String body, String errorMsg) {
        JsonObject response;
        try {
            // A body that is not a JSON object throws here, and the caller's errorMsg is reported
            // instead.
            response = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            mCallBack.onRequestError(errorMsg);
            return;
        }
        // A missing status, or any status other than 200, is an error. The server's msg is used
        // only when it is present and not JSON null.
        if (!response.has("status") || response.get("status").getAsInt() != 200) {
            JsonElement msg = response.get("msg");
            mCallBack.onRequestError(msg == null || msg.isJsonNull() ? errorMsg : msg.getAsString());
            return;
        }

        T data;
        try {
            data = parseData(response);
        } catch (RuntimeException e) {
            mCallBack.onRequestError(errorMsg);
            return;
        }
        mCallBack.onRequestSuccess(data);
    }

    @SuppressWarnings("unchecked")
    private T parseData(JsonObject response) {
        JsonElement element = response;
        // Each segment steps one object level down, and once a step meets a non-object or a
        // missing key, the element stays null. With "data.mobile" and {"data":{"mobile":"x"}}, the
        // walk ends on "x".
        for (String key : mDataPath.split("\\.")) {
            element = element == null || !element.isJsonObject() ? null : element.getAsJsonObject().get(key);
        }
        // Void callers, and paths that end on a missing or JSON-null node, all succeed with null
        // data.
        if (mDataClass == Void.class || element == null || element.isJsonNull()) {
            return null;
        }
        if (mDataClass == String.class) {
            // For String, a primitive gives its text, while an object or array gives its JSON
            // source.
            return (T) (element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return sGson.fromJson(element, mDataClass);
    }
}
