// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.OSSService: the storage service's settings and the
// buckets and files uploads go through (see storage.OSSFile for where the bytes end up).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
    private Context context;
    /**
     * The host id and authentication type are stored but never read in this stub. In the SDK they
     * decide the host uploads go to and how requests are signed.
     */
    private String globalDefaultHostId;
    private AuthenticationType authenticationType;
    private volatile StsTokenGetter stsTokenGetter;
    private ClientConfiguration clientConfiguration = new ClientConfiguration();

    OSSService() {
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void setGlobalDefaultHostId(String hostId) {
        globalDefaultHostId = hostId;
    }

    public void setAuthenticationType(AuthenticationType type) {
        authenticationType = type;
    }

    public void setGlobalDefaultStsTokenGetter(StsTokenGetter getter) {
        stsTokenGetter = getter;
    }

    public void setClientConfiguration(ClientConfiguration configuration) {
        clientConfiguration = configuration;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(this, bucket, objectKey);
    }

    public StsTokenGetter getGlobalDefaultStsTokenGetter() {
        return stsTokenGetter;
    }
}
