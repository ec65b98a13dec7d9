/*
 * ButterKnife view binder for TariffFragment: bind looks up tariff_listview, failing if it is
 * absent, and casts it into mTariffListview; unbind sets that field back to null.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

public class TariffFragment$$ViewBinder<T extends TariffFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tariff_listview, "field 'mTariffListview'");
    target.mTariffListview = finder.castView(view, R.id.tariff_listview, "field 'mTariffListview'");
  }

  @Override public void unbind(T target) {
    target.mTariffListview = null;
  }
}
