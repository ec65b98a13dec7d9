// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.model.OSSException: an upload failure, either the
// service refusing (OSS_EXCEPTION, with its error code) or a local error (LOCAL_EXCEPTION, with its cause).
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public enum ExceptionType {
        OSS_EXCEPTION, LOCAL_EXCEPTION
    }

    private final ExceptionType exceptionType;
    private final OSSResponseInfo ossRespInfo;

    public OSSException(String code) {
        super(code);
        exceptionType = ExceptionType.OSS_EXCEPTION;
        ossRespInfo = new OSSResponseInfo(code);
    }

    public OSSException(Exception cause) {
        super(cause);
        exceptionType = ExceptionType.LOCAL_EXCEPTION;
        ossRespInfo = null;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    public OSSResponseInfo getOssRespInfo() {
        return ossRespInfo;
    }
}
