/*
 * Binds MaintainSingleFragment's list field to maintain_classify_listview, through
 * findRequiredView, which reports the field when the view is absent, and sets it back to null in
 * unbind.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

public class MaintainSingleFragment$$ViewBinder<T extends MaintainSingleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMaintainClassifyListview = finder.castView((View) finder.findRequiredView(source, R.id.maintain_classify_listview, "field 'mMaintainClassifyListview'"), R.id.maintain_classify_listview, "field 'mMaintainClassifyListview'");
    }

    @Override
    public void unbind(T target) {
        target.mMaintainClassifyListview = null;
    }
}
