/*
 * Fragment pager adapter backed by a private fragment list. While that list is null it reports
 * zero pages, and getItem returns null.
 */
package com.ralrarex.homeservice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MaintainViewPagerAdapter  extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    protected MaintainViewPagerAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        // Null or empty list gives null; any other list must hold an entry at position.
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Empty override, so fragments that leave the pager's range stay attached instead of being
     * detached by the superclass.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

}
