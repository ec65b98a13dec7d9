// Stand-in for WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: makes an IWXAPI for a WeChat that reports
// itself installed and supported, takes every request and answers none (no sign-in, share or payment comes
// back by itself). Each request sent is kept in sentReqs, oldest first, for a test to read; only a test's own call to
// answer() hands WeChat's answer to the app's entry activity (wxapi.WXEntryActivity, or WXPayEntryActivity for a
// payment), which reads it through handleIntent, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Every request sent to WeChat, oldest first. */
    public static final List<BaseReq> sentReqs = Collections.synchronizedList(new ArrayList<BaseReq>());

    /** For tests only: WeChat answers, starting the app's entry activity with the answer. */
    public static void answer(Context context, BaseResp resp) {
        String entry = context.getPackageName() + ".wxapi." + (resp instanceof PayResp ? "WXPayEntryActivity" : "WXEntryActivity");
        context.startActivity(new Intent().setClassName(context.getPackageName(), entry)
                .putExtra("_wxapi_resp", resp).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || registeredAppId == null)
                    return false;
                sentReqs.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = (BaseResp) intent.getSerializableExtra("_wxapi_resp");
                if (resp == null)
                    return false;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
