// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.storage.OSSFile: a storage replacement. An upload
// runs on a worker thread: it asks the service's StsTokenGetter for a token as the real service would (no
// token or no keys: "InvalidAccessKeyId"; expired: "SecurityTokenExpired"), then stores the file's bytes as
// <folder>/<bucket>/<key> on this machine, where <folder> is the system property "homeservice.oss.dir"
// (default: <java.io.tmpdir>/homeservice-oss). SaveCallback hears progress, success or failure on the main thread.
package com.alibaba.sdk.android.oss.storage;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.alibaba.sdk.android.oss.util.OSSLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSFile {
    private final OSSService service;
    private final OSSBucket bucket;
    private final String key;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File uploadFile;
    private String contentType;

    public OSSFile(OSSService service, OSSBucket bucket, String key) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile())
            throw new FileNotFoundException(path);
        this.uploadFile = file;
        // contentType is only logged after the copy in this stub; the real SDK sends it as the
        // uploaded object's Content-Type.
        this.contentType = contentType;
    }

    public void uploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(callback);
            }
        }, "oss-upload").start();
    }

    private void upload(final SaveCallback callback) {
        StsTokenGetter getter = service.getGlobalDefaultStsTokenGetter();
        OSSFederationToken token;
        try {
            token = getter == null ? null : getter.getFederationToken();
        } catch (RuntimeException e) {
            fail(callback, new OSSException(e));
            return;
        }
        if (token == null || isEmpty(token.getTempAk()) || isEmpty(token.getTempSk())
                || isEmpty(token.getSecurityToken())) {
            fail(callback, new OSSException("InvalidAccessKeyId"));
            return;
        }
        if (token.getExpiration() <= System.currentTimeMillis() / 1000) {
            fail(callback, new OSSException("SecurityTokenExpired"));
            return;
        }

        String root = System.getProperty("homeservice.oss.dir",
                new File(System.getProperty("java.io.tmpdir"), "homeservice-oss").getPath());
        File target = new File(new File(root, bucket.name), key);
        final int total = (int) uploadFile.length();
        try (InputStream in = new FileInputStream(uploadFile)) {
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int written = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    final int done = written;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(key, done, total);
                        }
                    });
                }
            }
        } catch (IOException e) {
            fail(callback, new OSSException(e));
            return;
        }
        OSSLog.logD("stored " + contentType + " " + uploadFile + " as " + target);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(key);
            }
        });
    }

    private void fail(final SaveCallback callback, final OSSException e) {
        OSSLog.logD("upload of " + key + " failed: " + e.getMessage());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(key, e);
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
