// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgentJSInterface: would let a web page's script send
// events; the stand-in records only what MobclickAgent is handed, so it leaves the WebView as it is.
package com.umeng.analytics;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MobclickAgentJSInterface {
    public MobclickAgentJSInterface(Context context, WebView webView, WebChromeClient webChromeClient) {
    }
}
