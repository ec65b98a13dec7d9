// Stand-in for WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler: what the app's entry activities implement
// to be handed WeChat's answers (IWXAPI.handleIntent).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
