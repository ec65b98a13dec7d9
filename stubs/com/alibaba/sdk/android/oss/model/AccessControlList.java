// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.model.AccessControlList: who may read a bucket.
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
    PUBLIC_READ
}
