package com.ralrarex.homeservice;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.PicassoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页画面：显示服务器给的启动图，失败时保留默认画面
 */
class SplashInfoCallback extends HttpClient.HttpCallback<String> {
    final SplashActivity activity;

    /*package*/ SplashInfoCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }

    @Override
    public void onSuccess(String string) {
        //手动解析返回的json
        try {
            JSONObject json = new JSONObject(string);
            if (json.getInt("status") == 200 && !activity.isFinishing()) {
                String image = json.getJSONObject("data").getString("image");
                PicassoUtils.display(image, activity.mIvSplash, R.drawable.img_splash, PicassoUtils.PH_TYPE_SPLASH);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
