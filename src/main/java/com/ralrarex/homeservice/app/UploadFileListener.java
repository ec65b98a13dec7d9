/*
 * Turns an upload result into a UI message for the repair page. On success, the content type picks
 * the message code and the object key becomes a full address on a fixed host. On failure, it logs
 * the key and sends code 100 with the fail tip.
 */
package com.ralrarex.homeservice.app;

import android.os.Message;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.ralrarex.homeservice.framework.utils.LogUtils;

/**
 * 故障文件上传结果（主线程）：成功时按文件类型把地址交给页面（视频 200、录音 300、图片 400），失败时 100
 */
class UploadFileListener extends SaveCallback {
    final RepairActivity activity;
    final String contentType;
    final String failTip;

    UploadFileListener(RepairActivity activity, String contentType, String failTip) {
        this.activity = activity;
        this.contentType = contentType;
        this.failTip = failTip;
    }

    @Override
    public void onSuccess(String objectKey) {
        int what;
        if ("video/mpeg".equals(contentType)) {
            what = 200;
        } else if ("audio/x-aac".equals(contentType)) {
            what = 300;
        } else {
            // Any type other than the video and audio types, images included, gets 400.
            what = 400;
        }
        activity.handleUiMessage(Message.obtain(null, what, "http://images.example/" + objectKey));
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
    }

    @Override
    public void onFailure(String objectKey, OSSException e) {
        LogUtils.error(RepairActivity.TAG, "upload failed: " + objectKey);
        activity.handleUiMessage(Message.obtain(null, 100, failTip));
    }
}
