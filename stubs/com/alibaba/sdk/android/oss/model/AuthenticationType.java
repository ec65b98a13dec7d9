// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.model.AuthenticationType: how uploads are signed.
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
    FEDERATION_TOKEN
}
