// Stand-in for XG push SDK's com.tencent.android.tpush.XGIOperateCallback: where a push registration answers.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
