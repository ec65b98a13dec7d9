/*
 * Builds OkHttp requests from a url and an optional parameter map, then runs them either
 * synchronously, returning the body string, or asynchronously through an HttpCallback. Every
 * request is built through withToken and toServerUrl. request, send and their aliases choose GET
 * or POST from the global sRequestMode at the moment each request is built. Asynchronous replies
 * are parsed on OkHttp's worker thread by the callback's parse and then posted to the main thread,
 * where a Delivery calls onSuccess or onFailure. A single OkHttpClient, Gson instance and mode
 * value are shared by every caller.
 */
package com.ralrarex.homeservice.framework.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求（OkHttp）。参数以表单提交（GET 时拼在地址后），登录后附带 user_access_token。
 * 系统属性 homeservice.server（如 http://127.0.0.1:8765）设置时，替换每个请求地址的协议、主机和端口，保留路径和参数。
 */
public class HttpClient {
    private static final String SERVER_PROPERTY = "homeservice.server";
    private static final String TOKEN_KEY = "user_access_token";

    private static final HttpClient sInstance = new HttpClient();
    private static final OkHttpClient sOkHttpClient = new OkHttpClient();
    private static final Gson sGson = new Gson();

    /** request / send 系列的请求方式：0 GET，1 POST */
    private static int sRequestMode = 1;

    public static HttpClient getInstance() {
        return sInstance;
    }

    /**
     * build only tests for 0, so any other value means POST; for example, 2 behaves like 1. The
     * mode is global and affects every later request, send and requestWithParams call.
     */
    public static void setRequestMode(int mode) {
        sRequestMode = mode;
    }

    /** 连接超时（秒） */
    public static void setConnectionTime(int seconds) {
        // This changes the single shared OkHttpClient, so the timeout applies to every later call
        // from any caller.
        sOkHttpClient.setConnectTimeout(seconds, TimeUnit.SECONDS);
    }

    // ---------- GET ----------

    /** 同步 GET，返回应答内容 */
    public static String get(String url) throws IOException {
        // Blocks the calling thread until the body has been read. The body is returned for any
        // status code, so only connection or read failures throw IOException.
        return execute(buildGet(url, null));
    }

    public static void get(String url, HttpCallback<?> callback) {
        enqueue(buildGet(url, null), callback);
    }

    public static void get(String url, HttpCallback<?> callback, Map<String, ?> params) {
        enqueue(buildGet(url, params), callback);
    }

    public static void getAsync(String url, HttpCallback<?> callback) {
        get(url, callback);
    }

    // ---------- POST ----------

    public static void post(String url, HttpCallback<?> callback, Map<String, ?> params) {
        enqueue(buildPost(url, params), callback);
    }

    public static void postAsync(String url, HttpCallback<?> callback, Map<String, ?> params) {
        post(url, callback, params);
    }

    public void postRequest(String url, HttpCallback<?> callback, Map<String, ?> params) {
        post(url, callback, params);
    }

    // ---------- 按请求方式（setRequestMode） ----------

    public static void request(String url, HttpCallback<?> callback) {
        request(url, callback, null);
    }

    public static void request(String url, HttpCallback<?> callback, Map<String, ?> params) {
        enqueue(build(url, params), callback);
    }

    /** 同步请求，返回应答内容 */
    public String request(String url, Map<String, ?> params) throws IOException {
        return execute(build(url, params));
    }

    public static void requestWithParams(String url, HttpCallback<?> callback, Map<String, ?> params) {
        request(url, callback, params);
    }

    public static void send(String url, HttpCallback<?> callback, Map<String, ?> params) {
        request(url, callback, params);
    }

    public static void sendRequest(String url, HttpCallback<?> callback, Map<String, ?> params) {
        request(url, callback, params);
    }

    // ---------- 内部 ----------

    private static Request build(String url, Map<String, ?> params) {
        return sRequestMode == 0 ? buildGet(url, params) : buildPost(url, params);
    }

    private static Request buildGet(String url, Map<String, ?> params) {
        // toServerUrl runs first, so query parameters are added to the possibly rewritten url. Any
        // query already in url is kept, and the new parameters follow it.
        HttpUrl.Builder builder = toServerUrl(url).newBuilder();
        for (Map.Entry<String, String> entry : withToken(params).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(builder.build()).build();
    }

    private static Request buildPost(String url, Map<String, ?> params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : withToken(params).entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(toServerUrl(url)).post(form.build()).build();
    }

    /** 设置了 homeservice.server 时换成该服务器的协议、主机和端口 */
    private static HttpUrl toServerUrl(String url) {
        // HttpUrl.parse returns null for a string it cannot parse, either the url or the server
        // value, and building the request then fails with an exception.
        HttpUrl httpUrl = HttpUrl.parse(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtils.isEmpty(server)) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.parse(server);
        // Only scheme, host and port are replaced, and path, query and fragment come from url.
        // target.port() falls back to the scheme's default when the server value names no port, so
        // an http server value without a port sends to port 80 even if url used 8443.
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** 复制参数（跳过空值），登录后附带通行证 */
    private static Map<String, String> withToken(Map<String, ?> params) {
        // LinkedHashMap keeps the caller's parameter order with the token last. For example, {a=1,
        // b=null} becomes {a="1", user_access_token=...} when a token exists, because
        // String.valueOf turns 1 into "1" and the null value is dropped.
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    all.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        String token = TokenManager.getInstance().requestToken();
        // A caller-supplied user_access_token takes precedence over the stored one. Nothing is
        // added when requestToken returns null or an empty string, so such requests carry no token
        // key.
        if (!StringUtils.isEmpty(token) && !all.containsKey(TOKEN_KEY)) {
            all.put(TOKEN_KEY, token);
        }
        return all;
    }

    private static String execute(Request request) throws IOException {
        // The whole response body is read into memory as one String.
        return sOkHttpClient.newCall(request).execute().body().string();
    }

    private static <T> void enqueue(Request request, HttpCallback<T> callback) {
        // Returns at once, and the callback runs later on the main thread through ResponseCallback
        // and Delivery.
        sOkHttpClient.newCall(request).enqueue(new ResponseCallback<>(callback));
    }

    /** 在工作线程解析应答，交给主线程回调 */
    private static final class ResponseCallback<T> implements Callback {
        final HttpCallback<T> callback;

        ResponseCallback(HttpCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // Transport failures such as timeouts or refused connections arrive here with no
            // response, so parsing is skipped.
            deliver(new Delivery<>(callback, request, null, e));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            Request request = response.request();
            try {
                // A status outside 200–299 becomes an IOException such as "HTTP 404", so the body
                // is never parsed and the callback receives onFailure.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // Parsing runs here on OkHttp's worker thread, keeping Gson work off the main
                // thread. A parse error, including the empty-reply JsonParseException, is caught
                // below and delivered as a failure.
                T result = callback.parse(response.body().string());
                deliver(new Delivery<>(callback, request, result, null));
            } catch (IOException | RuntimeException e) {
                deliver(new Delivery<>(callback, request, null, e));
            }
        }

        private void deliver(Runnable delivery) {
            // post only queues the Runnable on the main looper, so a fresh Handler per delivery is
            // enough, and deliveries run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(delivery);
        }
    }

    /** 主线程上的回调 */
    private static final class Delivery<T> implements Runnable {
        final HttpCallback<T> callback;
        final Request request;
        final T result;
        final Exception error;

        Delivery(HttpCallback<T> callback, Request request, T result, Exception error) {
            this.callback = callback;
            this.request = request;
            this.result = result;
            this.error = error;
        }

        @Override
        public void run() {
            // Each Delivery calls exactly one of onFailure and onSuccess, and onSuccess receives
            // null when T is Void.
            if (error != null) {
                callback.onFailure(request, error);
            } else {
                callback.onSuccess(result);
            }
        }
    }

    /**
     * 请求回调，T 为应答 JSON 解析成的类型（String 为原文，Void 不解析）。
     * 两种写法都可以：覆写 onSuccess / onFailure，或覆写 onResponse / onError。
     */
    public abstract static class HttpCallback<T> {
        final Type mType;

        public HttpCallback() {
            // T is read from the subclass's generic superclass, so each callback must subclass
            // HttpCallback with a concrete type argument, for example new
            // HttpCallback<UserInfoBean>() {}. A raw subclass makes the cast to ParameterizedType
            // throw.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public void onSuccess(T result) {
            // Overriding onSuccess without calling super means onResponse is never called, and
            // onFailure and onError pair the same way.
            onResponse(result);
        }

        public void onFailure(Request request, Exception e) {
            onError(request, e);
        }

        public void onResponse(T result) {
        }

        public void onError(Request request, Exception e) {
        }

        @SuppressWarnings("unchecked")
        T parse(String body) {
            // Checking with == works because each Class object is unique. A generic T such as
            // List<UserInfoBean> is a ParameterizedType, so it skips both checks and goes to Gson.
            if (mType == String.class) {
                return (T) body;
            }
            if (mType == Void.class) {
                return null;
            }
            T result = sGson.fromJson(body, mType);
            // Gson returns null for an empty body, such as a 200 reply with no content. Throwing
            // here turns that case into onFailure instead of onSuccess(null).
            if (result == null) {
                throw new JsonParseException("empty response");
            }
            return result;
        }
    }
}
