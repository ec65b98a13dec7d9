/*
 * Bridge methods exposed to a WebView's JavaScript: a share request, a token lookup and a payment
 * launch, each acting on the activity passed to the constructor. Sharing needs a stored access
 * token, and without one the user is sent to the login screen instead. Methods marked
 * @JavascriptInterface are called off the UI thread, so the share dialog is built inside
 * runOnUiThread.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.ShareLinkBean;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.dialog.ShareDialog;
import com.ralrarex.homeservice.helper.AppPreferences;

public class JavaScriptInterface {

	private Activity mActivity;
	/**
	 * Passed to LoginActivity.launch as its type argument; it stays -1 because nothing here
	 * reassigns it.
	 */
	private int LOGIN_TYPE_COMMON = -1;
	
    public JavaScriptInterface(Activity activity) {
        this.mActivity = activity;
    }
    
    @JavascriptInterface
    public void shareWX(final String json) {
    	String accessToken = AppPreferences.getInstance().getToHomeAccessToken();
    	// A null token means the user is not logged in, so the share JSON is never parsed in that
    	// case.
    	if (accessToken == null) {
    		LoginActivity.launch(mActivity, LOGIN_TYPE_COMMON);
    		Toast.makeText(ContextHelper.getContext(), "亲,登陆后才能领取红包福利哟!",Toast.LENGTH_SHORT).show();
    	} else {
    		
    		Gson gson = new Gson();
    		// Parsing runs on the calling thread before the UI post; the bean is final so the
    		// Runnable can capture it.
    		final ShareLinkBean shareLinkBean = gson.fromJson(json, ShareLinkBean.class);
    		LogUtils.info("test", json);
    		mActivity.runOnUiThread(new Runnable() {
    			
    			@Override
    			public void run() {
    				ShareDialog shareDialog = new ShareDialog(mActivity);
    				shareDialog.setShareType(1);
    				shareDialog.show();
    				// The share data is handed over after show(), and both run on the UI thread.
    				shareDialog.setShareData(shareLinkBean.getData());
    			}
    		});
		}
		
    }
    
    //js调用此方法获取本地access_token
    @JavascriptInterface
    public String setAccessToken() {
     return AppPreferences.getInstance().getToHomeAccessToken();
    }
    
    //js调用此方法实现本地微信支付功能
    @JavascriptInterface
    public void payWX(String orderId, String totalFee, String url) {
    	// Passes the order id and fee to the payment screen, together with the page's url and a
    	// fixed source tag.
    	PayTypeActivity.startWithUrl(mActivity, orderId, "SHANGCHENG", url, totalFee);
    	mActivity.overridePendingTransition(R.anim.enter_down_to_up, 0);
    	LogUtils.info("test", orderId + "　" + totalFee + " " + url);
    }

}
