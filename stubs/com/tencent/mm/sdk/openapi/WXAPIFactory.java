// Stand-in for WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: makes an IWXAPI for a WeChat that reports
// itself installed and supported, takes every request and answers none (no sign-in, share or payment comes
// back). Each request sent is kept in sentReqs, oldest first, for a test to read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Every request sent to WeChat, oldest first. */
    public static final List<BaseReq> sentReqs = Collections.synchronizedList(new ArrayList<BaseReq>());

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
        };
    }
}
