/*
 * Static helpers for a phone-number check, a pixel to scaled-pixel conversion and a text share
 * through the system chooser.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.Context;
import android.content.Intent;

public class AppUtil {

    /**
     * 是否为手机号（1 开头的 11 位数字）
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "12345678901" passes while twelve digits or
        // surrounding spaces fail. A null phone returns false before the regex runs.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * px 转成 sp
     */
    public static int pxToSp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest value: 31 px at scale 2.0 gives
        // 15.5 + 0.5 = 16.0, which becomes 16.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 调用系统分享文字
     */
    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
