/*
 * Applies the splash config reply. It saves the server switches and the pending register image,
 * then loads the server splash image into mIvSplash with img_splash as the placeholder. A failed
 * request changes nothing.
 */
package com.ralrarex.homeservice;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.PicassoUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页画面：显示服务器给的启动图，失败时保留默认画面；保存服务器的开关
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
            // A missing status or data key throws JSONException, which is caught below. Absent
            // optional keys give 0 or an empty string.
            if (json.getInt("status") == 200) {
                JSONObject data = json.getJSONObject("data");
                // 服务器的开关：首页评价提示、新用户注册页及其图片
                AppPreferences.getInstance().setOrderComment(data.optInt("order_comment"));
                AppPreferences.getInstance().setFirstRegisterOpen(data.optInt("open_first_register"));
                SplashActivity.sPendingMessage = data.optString("first_register_image");
                // The image load is skipped if the splash is already closing.
                if (!activity.isFinishing()) {
                    // getString("image") throws when the key is missing, after the preferences
                    // above were already written.
                    PicassoUtils.display(data.getString("image"), activity.mIvSplash, R.drawable.img_splash, PicassoUtils.PH_TYPE_SPLASH);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
