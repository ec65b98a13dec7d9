// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.model.StsTokenGetter: the app's source of STS
// credentials, asked before each upload.
package com.alibaba.sdk.android.oss.model;

public abstract class StsTokenGetter {
    public abstract OSSFederationToken getFederationToken();
}
