/*
 * Handles the end of an avatar upload to OSS. On success it builds the picture address from a
 * fixed prefix plus the object key. It then sends that address as the account's avatar through
 * HttpClient, with an AvatarSaveCallback that gets the activity and the address. On failure it
 * clears the activity's picture path, closes its loading dialog and shows a toast.
 */
package com.ralrarex.homeservice;

import android.widget.Toast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;

/**
 * 头像上传到 OSS 后, 把图片地址保存到账户
 */
class AvatarUploadCallback extends SaveCallback {
    final UserInfoActivity activity;

    /*package*/ AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String objectKey) {
        String url = "http://pic.example/" + objectKey;
        // Capacity 1, since the avatar address is the only parameter sent.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("avatar", url);
        HttpClient.send("https://app.service.example/api/v2/user/update_my_accounts.php", new AvatarSaveCallback(activity, url), params);
    }

    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
    }

    @Override
    public void onFailure(String objectKey, OSSException e) {
        activity.picturePath = null;
        activity.closeLoadingDialog();
        Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
    }
}
