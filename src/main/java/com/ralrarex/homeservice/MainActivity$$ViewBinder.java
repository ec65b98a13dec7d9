/*
 * Connects MainActivity's six view fields to views in its layout by id. bind asks the finder for
 * each required view in source, then casts it to the field's type and stores it on the target.
 * Each description string names the field for the finder's error when a view is missing. unbind
 * sets the same six fields back to null.
 */
package com.ralrarex.homeservice;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The view pager must be found before it is cast and assigned. Every other field repeats
        // this two-step pattern with its own id.
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mMainViewpager'");
        target.mMainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mMainViewpager'");
        view = finder.findRequiredView(source, R.id.content_rb_home, "field 'mContentRbHome'");
        target.mContentRbHome = finder.castView(view, R.id.content_rb_home, "field 'mContentRbHome'");
        view = finder.findRequiredView(source, R.id.content_rb_order, "field 'mContentRbOrder'");
        target.mContentRbOrder = finder.castView(view, R.id.content_rb_order, "field 'mContentRbOrder'");
        view = finder.findRequiredView(source, R.id.content_rb_member, "field 'mContentRbMember'");
        target.mContentRbMember = finder.castView(view, R.id.content_rb_member, "field 'mContentRbMember'");
        view = finder.findRequiredView(source, R.id.content_rb_mine, "field 'mContentRbMine'");
        target.mContentRbMine = finder.castView(view, R.id.content_rb_mine, "field 'mContentRbMine'");
        view = finder.findRequiredView(source, R.id.content_rg, "field 'mContentRg'");
        target.mContentRg = finder.castView(view, R.id.content_rg, "field 'mContentRg'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mMainViewpager = null;
        target.mContentRbHome = null;
        target.mContentRbOrder = null;
        target.mContentRbMember = null;
        target.mContentRbMine = null;
        target.mContentRg = null;
    }
}
