/*
 * Upload callback for one image started by ImageUploadTask. On success it marks each matching
 * photo item as uploaded and stores the image's remote address as the item's name.
 */
package com.ralrarex.homeservice;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.ralrarex.homeservice.framework.utils.LogUtils;

class ImageUploadCallback extends SaveCallback {

  final ImageUploadTask uploadTask;

  ImageUploadCallback(ImageUploadTask task) {
    uploadTask = task;
  }

  @Override public void onSuccess(String arg0) {

    LogUtils.debug("ailiyun", arg0);
    // The returned object key is added to a fixed image host prefix to form the address.
    String photoUrl = "http://images.example/" + arg0;

    for (OrderRepairActivity.PhotoItem photoItem : uploadTask.activity.photoItems) {
      // Only items with the same local path and a type other than 0 change, and they get type 2.
      if (photoItem.getPath().equals(uploadTask.imagePath) && photoItem.getType() != 0) {
        photoItem.setName(photoUrl);
        photoItem.setType(2);
      }
    }
    LogUtils.info("test", photoUrl);
  }

  /**
   * Upload progress is ignored.
   */
  @Override public void onProgress(String arg0, int currentSize, int totalSize) {
  }

  @Override public void onFailure(String arg0, OSSException oe) {
    // Prints the stack trace and, for a service-side error, formats its response code in brackets.
    oe.printStackTrace();
    String info = "";
    if (oe.getExceptionType() == OSSException.ExceptionType.OSS_EXCEPTION) {
      info += "(" + oe.getOssRespInfo().getCode() + ")";
    }
  }
}
