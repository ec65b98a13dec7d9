/*
 * Handles a year card's buy button: when the stored access token is null, it asks the adapter's
 * login listener to start login, and otherwise it passes that card's id and price to the adapter's
 * buy listener. The position is fixed when the row is bound and is looked up in the adapter's list
 * at click time.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

import com.ralrarex.homeservice.helper.AppPreferences;

class NoYearCardClickListener implements View.OnClickListener {
    final NoYearCardAdapter adapter;
    final int position;

    NoYearCardClickListener(NoYearCardAdapter noYearCardAdapter, int index) {
        adapter = noYearCardAdapter;
        position = index;
    }

    @Override
    public void onClick(View v) {

        if (AppPreferences.getInstance().getToHomeAccessToken()==null){
            adapter.loginListener.onLoginRequired();
        }else {
            String cardId = adapter.yearCards.get(position).getId();
            adapter.buyListener.onBuy(cardId, adapter.yearCards.get(position).getPrice());
        }
    }
}
