/*
 * Runnable that uploads one local image as JPEG through OssUploader. It passes an
 * ImageUploadCallback bound to this task, so the result can be matched back to imagePath.
 */
package com.ralrarex.homeservice;

import com.ralrarex.homeservice.helper.OssUploader;

class ImageUploadTask implements Runnable {

  final OrderRepairActivity activity;
  final String imagePath;

  ImageUploadTask(OrderRepairActivity activity, String imagePath) {
    this.activity = activity;
    this.imagePath = imagePath;
  }

  @Override public void run() {
    try {
      OssUploader.uploadFile("image/jpeg", imagePath, new ImageUploadCallback(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
