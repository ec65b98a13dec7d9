/*
 * Handles the result of an image upload through the Alibaba OSS SDK for an AndroidH5Activity. The
 * local file at filePath is deleted both on success and on failure.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.widget.Toast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.ralrarex.homeservice.framework.utils.FileUtil;

class ImageUploadCallback extends SaveCallback {


  final AndroidH5Activity activity;
  final String filePath;
  ImageUploadCallback(AndroidH5Activity activity, String filePath) {
    this.activity = activity;
    this.filePath = filePath;
  }

  @Override
  public void onSuccess(String s) {
    // The key s is appended to a fixed host prefix to build the public URL that is passed to
    // uploadAvatar.
    String url = "http://pic.example/" + s;
    activity.uploadAvatar(url);
    FileUtil.deleteFile(filePath);
  }

  @Override
  public void onProgress(String s, int i, int i1) {

  }

  @Override
  public void onFailure(String s, OSSException e) {
    // On failure the loading dialog is closed here. On success this class does not close it.
    activity.closeLoadingDialog();
    Toast.makeText(activity,"图片上传失败",Toast.LENGTH_SHORT).show();
    FileUtil.deleteFile(filePath);
  }

}
