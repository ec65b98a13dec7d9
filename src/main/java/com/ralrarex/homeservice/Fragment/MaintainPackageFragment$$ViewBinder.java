/*
 * Binds MaintainPackageFragment's three view fields to views found by id in the source, and nulls
 * them in unbind. findRequiredView is given a field description to report when a view is missing,
 * and castView turns each view into the field's type.
 */
package com.ralrarex.homeservice.Fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;

public class MaintainPackageFragment$$ViewBinder<T extends MaintainPackageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMaintainClassifyListview = finder.castView((View) finder.findRequiredView(source, R.id.maintain_classify_listview, "field 'mMaintainClassifyListview'"), R.id.maintain_classify_listview, "field 'mMaintainClassifyListview'");
        target.mItemMaintainPackageRecommend = finder.castView((View) finder.findRequiredView(source, R.id.item_maintain_package_recommend, "field 'mItemMaintainPackageRecommend'"), R.id.item_maintain_package_recommend, "field 'mItemMaintainPackageRecommend'");
        target.mTvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'"), R.id.tv_no_data, "field 'mTvNoData'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, all three fields stay null until bind runs again.
        target.mMaintainClassifyListview = null;
        target.mItemMaintainPackageRecommend = null;
        target.mTvNoData = null;
    }
}
