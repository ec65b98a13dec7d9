package com.ralrarex.homeservice.framework.volley.toolbox;

/**
 * 旧版接口请求的回调，在主线程调用
 */
public interface CallBack<T> {
    /**
     * @param data 应答 dataPath 处解析出的数据
     */
    void onRequestSuccess(T data);

    /**
     * @param msg 服务器返回的 msg，或网络错误提示
     */
    void onRequestError(String msg);
}
