// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.model.OSSResponseInfo: the service's error answer.
package com.alibaba.sdk.android.oss.model;

public class OSSResponseInfo {
    private final String code;

    public OSSResponseInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
