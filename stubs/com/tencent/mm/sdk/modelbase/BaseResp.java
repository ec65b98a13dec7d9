// Stand-in for WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer to a request, handed to the app's
// entry activity (errCode 0: done).
package com.tencent.mm.sdk.modelbase;

import java.io.Serializable;

public abstract class BaseResp implements Serializable {
    /**
     * Only errCode here; the WeChat SDK's BaseResp also has errStr, transaction and openId.
     */
    public int errCode;
}
