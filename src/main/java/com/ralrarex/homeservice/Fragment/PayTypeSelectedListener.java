/*
 * When the no-card adapter reports a purchase, opens PayTypeActivity for that order id and price
 * with request code 1 and a bottom-up enter animation.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;

import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.NoYearCardAdapter;

class PayTypeSelectedListener implements NoYearCardAdapter.BuyListener {
    final NoYearCardCallback outer;

    PayTypeSelectedListener(NoYearCardCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onBuy(String id, int price) {
        Intent intent = new Intent(outer.fragment.getActivity(), PayTypeActivity.class);
        intent.putExtra("order_id", id);
        intent.putExtra("type", "yearcard");
        intent.putExtra("pay_type", 1);
        // The price travels as a string, for example 199 becomes "199", so the receiving screen
        // must read it as a string extra.
        intent.putExtra("price", price + "");
        outer.fragment.startActivityForResult(intent, 1);
        // Called right after starting the activity so the animation applies to that transition; 0
        // gives the current screen no exit animation.
        outer.fragment.getActivity().overridePendingTransition(R.anim.enter_down_to_up, 0);
    }
}
