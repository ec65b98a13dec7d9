/*
 * Receives WeChat's answer to a sign-in request. onCreate creates the WeChat API, hands it the
 * launching intent so that it calls onResp, and then finishes the page. A successful SendAuth
 * answer passes its code to LoginActivity.launchWithRespCode; errors and other answers are
 * dropped.
 */
package com.ralrarex.tohome.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralrarex.homeservice.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信登录授权后，把授权码交给登录页继续登录（绑定手机）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // In the WeChat SDK an errCode of 0 means success. A cancelled or denied sign-in therefore
        // opens nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            LoginActivity.launchWithRespCode(this, ((SendAuth.Resp) resp).code);
        }
    }
}
