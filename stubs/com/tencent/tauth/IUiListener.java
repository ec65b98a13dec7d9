// Stand-in for QQ SDK's com.tencent.tauth.IUiListener: where a QQ call answers.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
