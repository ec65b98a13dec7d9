/*
 * Displays the activity_points_cur layout on a slider-based screen and runs ButterKnife binding;
 * the class declares no bound fields of its own.
 */
package com.ralrarex.homeservice;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.framework.base.BaseSliderActivity;

public class PointsCurActivity extends BaseSliderActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so that any view lookups can find their views.
        setContentView(R.layout.activity_points_cur);
        ButterKnife.bind(this);
    }
}
