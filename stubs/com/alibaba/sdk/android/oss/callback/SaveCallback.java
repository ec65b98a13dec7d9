// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.callback.SaveCallback: where an upload answers.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public abstract class SaveCallback {
    public abstract void onSuccess(String objectKey);

    public abstract void onProgress(String objectKey, int byteCount, int totalSize);

    public abstract void onFailure(String objectKey, OSSException e);
}
