/*
 * Receives WeChat's payment result. onCreate hands the launching intent to the WeChat API, which
 * calls onResp, and then closes the page. On success it only sets the static
 * PayTypeActivity.payReturnPending flag and leaves the paying page to act on it. Any other error
 * code leaves the flag as it was.
 */
package com.ralrarex.tohome.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralrarex.homeservice.PayTypeActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页：支付成功后，发起支付的页面（onResume）进入支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            PayTypeActivity.payReturnPending = true;
        }
    }
}
