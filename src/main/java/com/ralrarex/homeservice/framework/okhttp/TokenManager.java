/*
 * Hands out the stored access token through one shared instance, reading preferences afresh on
 * every call so a newly saved token is returned at once.
 */
package com.ralrarex.homeservice.framework.okhttp;

import com.ralrarex.homeservice.helper.AppPreferences;

/**
 * 通行证：登录时保存的 user_access_token，HttpClient 把它附在每个请求上
 */
public class TokenManager {
    private static final TokenManager sInstance = new TokenManager();

    public static TokenManager getInstance() {
        return sInstance;
    }

    /** 获取通行证，未登录时为 null */
    public String requestToken() {
        return AppPreferences.getInstance().getToHomeAccessToken();
    }
}
