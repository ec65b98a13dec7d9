/*
 * Uploads a local file in the background to a fixed OSS bucket and reports the outcome through the
 * caller's SaveCallback. The object key's extension is chosen from the MIME type.
 */
package com.ralrarex.homeservice.helper;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.io.FileNotFoundException;

public class OssUploader {
	public static void uploadFile(String type, String path, SaveCallback callback) throws FileNotFoundException {

        OSSService ossService = OSSServiceProvider.getService();
        OSSBucket oSSBucket = ossService.getOssBucket("uyess-master");
        // The bucket's ACL and host are set again on every call, before the object is created.
        oSSBucket.setBucketACL(AccessControlList.PUBLIC_READ);
        oSSBucket.setBucketHostId("oss-cn-shenzhen.aliyuncs.com");

        // The key is "app/" plus the current milliseconds plus an extension. For example,
        // image/jpeg at 1700000000000 gives "app/1700000000000.jpg".
        String fileNameKey;
        if ("image/jpeg".equals(type)) {
            fileNameKey = "app/"+ System.currentTimeMillis() +".jpg";
        } else if ("video/mpeg".equals(type)) {
            fileNameKey = "app/"+ System.currentTimeMillis() +".mp4";
        } else if ("audio/x-aac".equals(type)) {
            fileNameKey = "app/"+ System.currentTimeMillis() +".aac";
        } else {
            // Any other type, including null, throws an unchecked exception before any upload
            // starts. equals is called on the constant, so a null type cannot fail there.
            throw new RuntimeException("not suport mime type");
        }

        OSSFile oSSFile = ossService.getOssFile(oSSBucket, fileNameKey);
        oSSFile.setUploadFilePath(path, type);
        // This call returns at once; success or failure arrives later through the callback.
        oSSFile.uploadInBackground(callback);
	}
}
