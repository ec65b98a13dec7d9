/*
 * Finishes EditAddressActivity with RESULT_OK once the address save succeeds, after setting the
 * static readOnly flag to true. A failed save only shows a toast and keeps the screen open.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

class SaveAddressCallback extends HttpClient.HttpCallback<Void> {
    final EditAddressActivity activity;

    SaveAddressCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(activity, "保存地址出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Void result) {
        // readOnly is static, so this value is seen by every later EditAddressActivity instance
        // until something changes it.
        EditAddressActivity.readOnly = true;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
