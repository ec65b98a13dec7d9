/*
 * Wraps the Umeng analytics agent so that tracking calls are skipped while the app is debuggable.
 * init must run first: it sets the channel, online config and encryption, and replaces the isDebug
 * flag with the result of the debuggable check.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentJSInterface;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.HashMap;

public class AnalyticsUtils {

    /**
     * Starts as true, so the pause, resume, page, event and JS-bridge calls do nothing until
     * configure sees a build that is not debuggable.
     */
    public static boolean isDebug = true;

    public static void init(String channel, Context context) {
        Log.i("AnalyticsUtils", "debug = " + isDebuggable(context));
        configure(context, channel);
    }

    private static void configure(Context context, String channel) {
        // 检测是否debug模式
        isDebug = isDebuggable(context);
        // SDK debug logging stays off whatever isDebug holds.
        MobclickAgent.setDebugMode(false);
        // 关闭页面时间统计
        MobclickAgent.openActivityDurationTrack(false);
        // 渠道统计
        if (StringUtils.isEmpty(channel)) {
            // An empty channel is reported as "default_channel", so events always carry a channel
            // name.
            AnalyticsConfig.setChannel("default_channel");
        }else{
            AnalyticsConfig.setChannel(channel);
        }
        // 更新在线参数
        MobclickAgent.updateOnlineConfig(context);
        // 加密
        AnalyticsConfig.enableEncrypt(true);

    }

    public static void pause(Context context) {
        if (!isDebug){
            MobclickAgent.onPause(context);
        }
    }

    public static void resume(Context context) {
        if (!isDebug){
            MobclickAgent.onResume(context);
        }
    }
    public static void pageStart(String pageName) {
        if (!isDebug){
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void pageEnd(String pageName) {
        if (!isDebug){
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void trackEvent(Context context, String eventID, HashMap<String, String> map) {
        if (!isDebug){
            MobclickAgent.onEvent(context, eventID, map);
        }
    }

    public static void addJsInterface(Context context, WebView webView, WebChromeClient webChromeClient) {
        if (!isDebug){
            // The bridge object is created against the web view and its client and is not kept
            // here.
            new MobclickAgentJSInterface(context, webView, webChromeClient);
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info. Any exception is swallowed and counts as
     * not debuggable, which turns tracking on.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
        }
        return debuggable;
    }
}
