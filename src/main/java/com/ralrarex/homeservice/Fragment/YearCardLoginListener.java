/*
 * When the no-card adapter says a login is needed, opens LoginActivity with the fragment's
 * defaultLimit and request code 6, the same request LoginButtonListener makes. Unlike that
 * listener, it leaves nullContainer untouched.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;

import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.adapter.NoYearCardAdapter;

class YearCardLoginListener implements NoYearCardAdapter.LoginRequiredListener {
    final NoYearCardCallback outer;

    YearCardLoginListener(NoYearCardCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onLoginRequired() {
        Intent intent = new Intent(outer.fragment.getActivity(), LoginActivity.class);
        intent.putExtra("BUNDLE_KEY_LOGIN_TYPE", outer.fragment.defaultLimit);
        outer.fragment.startActivityForResult(intent, 6);
    }
}
