/*
 * Places a phone call directly when the app holds the CALL_PHONE permission; otherwise it shows a
 * toast telling the user to check the security settings.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class PhoneCaller {

    public static void call(Context context, String phone) {
        //用于判断是否有电话权限
        int permission = context.getPackageManager().checkPermission("android.permission.CALL_PHONE", context.getPackageName());
        boolean flag = (permission == PackageManager.PERMISSION_GRANTED);
        if (flag) {
            // ACTION_CALL dials at once without showing the dialer screen; the number is appended
            // to "tel:" unchanged.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有拨打电话的权限,请检查系统安全设置或安全软件!", Toast.LENGTH_SHORT).show();
        }
    }
}
