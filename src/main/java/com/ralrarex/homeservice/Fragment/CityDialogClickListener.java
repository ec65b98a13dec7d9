/*
 * Listener for the dialog that offers to switch to the located city. Button index 1 applies the
 * given code, name and tag to the fragment and then reloads the home data; other buttons do
 * nothing. The values are captured when the listener is built.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.DialogInterface;

class CityDialogClickListener implements DialogInterface.OnClickListener {

    final HomeFragment fragment;
    final int cityCode;
    final String cityName;
    final String tag;

    CityDialogClickListener(HomeFragment fragment, int cityCode, String cityName, String tag) {
        this.fragment = fragment;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // 确认切换到定位的城市
            case 1:
                fragment.applyCity(cityCode, cityName, tag);
                fragment.requestHomeInfo();
                break;
            default:
                break;
        }
    }
}
