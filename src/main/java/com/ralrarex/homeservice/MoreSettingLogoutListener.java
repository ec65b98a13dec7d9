/*
 * Handles the logout confirmation dialog on the settings screen; only a which value of 1 acts.
 */
package com.ralrarex.homeservice;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushHelper;

class MoreSettingLogoutListener implements DialogInterface.OnClickListener {
    final MoreSettingActivity activity;
    /*package*/ MoreSettingLogoutListener(MoreSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirmed path flags resultChanged, unregisters push, marks that a relogin is
        // needed, clears the stored token and login mobile, and closes the screen. Any other which
        // value leaves the session untouched.
        if(which == 1) {//确定
            // Set first, so the flag is already true by the time finish runs at the end.
            activity.resultChanged = true;
            PushHelper.unregisterPush(activity);
            AppPreferences.getInstance().setRelogin(true);
            AppPreferences.getInstance().setToHomeAccessToken(null);
            AppPreferences.getInstance().setLoginMobile("");
            Toast.makeText(activity,"退出成功",Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
