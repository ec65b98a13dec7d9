/*
 * Shows a short toast over the application instance for messages with code 1, whose obj must be a
 * String; other codes are ignored.
 */
package com.ralrarex.homeservice.framework.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/* 显示 Toast 的 Handler */
final class UiToastHandler extends Handler {
    UiToastHandler() {
        super();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(BaseApplication.instance, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
