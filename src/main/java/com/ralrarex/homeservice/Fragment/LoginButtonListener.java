/*
 * Sends the user from the year-card list's login row to LoginActivity. It passes the fragment's
 * defaultLimit as the login type and uses request code 6.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.view.View;

import com.ralrarex.homeservice.LoginActivity;

class LoginButtonListener implements View.OnClickListener {
    final NoYearCardCallback outer;

    LoginButtonListener(NoYearCardCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.fragment.getActivity(), LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_LOGIN_TYPE", outer.fragment.defaultLimit);
        outer.fragment.startActivityForResult(intent, 6);
        // Emptying nullContainer removes the inflated year-card list; nothing here rebuilds it.
        outer.fragment.nullContainer.removeAllViews();
    }
}
