/*
 * Guards the main screen's bottom tabs. Choosing the order or mine tab while no access token is
 * stored opens login for a result instead of switching tabs. Every other case switches tabs
 * through the activity's selectTab.
 */
package com.ralrarex.homeservice;

import android.widget.RadioGroup;

import com.ralrarex.homeservice.helper.AppPreferences;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        // The home tab never needs a login, so it skips the token check.
        if (checkedId != R.id.content_rb_home) {
            if (AppPreferences.getInstance().getToHomeAccessToken() == null) {
                if (checkedId == R.id.content_rb_order) {
                    // Request code 5 is used for the order tab and 7 for the mine tab. The early
                    // return keeps the tab from switching until login finishes.
                    LoginActivity.launchForResult(activity, 5);
                    return;
                } else if (checkedId == R.id.content_rb_mine) {
                    LoginActivity.launchForResult(activity, 7);
                    return;
                }
            }
        }
        // Reached for the home tab, for any tab when a token exists, and for tabs other than order
        // and mine even without a token.
        activity.selectTab(checkedId, 0);
    }

}
