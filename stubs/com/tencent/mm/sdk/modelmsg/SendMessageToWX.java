// Stand-in for WeChat SDK's com.tencent.mm.sdk.modelmsg.SendMessageToWX: a share to a chat (scene 0) or the timeline.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
