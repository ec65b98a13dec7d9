// Stand-in for QQ SDK's com.tencent.tauth.UiError: a QQ call's error. The stand-in Tencent answers cancel, never an error.
package com.tencent.tauth;

public class UiError {
    /**
     * Private here and without fields; the QQ SDK's UiError is public, with errorCode,
     * errorMessage and errorDetail.
     */
    private UiError() {
    }
}
