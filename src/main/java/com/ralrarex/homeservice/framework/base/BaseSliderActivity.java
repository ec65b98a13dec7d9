/*
 * Activity base that attaches a swipe controller each time content is set and finishes the
 * activity once a swipe passes the configured threshold. Every setContentView overload calls super
 * first and then initSlider, so the controller attaches to content already in place. Until then
 * enableSlide and disableSlide do nothing, because the controller is still null.
 */
package com.ralrarex.homeservice.framework.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarex.homeservice.slider.SliderConfig;
import com.ralrarex.homeservice.slider.SliderController;
import com.ralrarex.homeservice.slider.SliderFactory;
import com.ralrarex.homeservice.slider.SliderListener;

/**
 * 右滑 activity 基类
 */
public class BaseSliderActivity extends BaseActivity {
    protected SliderConfig sliderConfig;
    SliderController slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    SliderListener sliderListener = new SliderListener() {
        @Override
        public void onScrollStateChange(final int state, final float scrollPercent) {

        }

        @Override
        public void onEdgeTouch(final int edgeFlag) {

        }

        @Override
        public void onScrollOverThreshold() {
            // The only listener callback with behavior: crossing the threshold closes the
            // activity.
            finish();
        }
    };

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        initSlider();
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        initSlider();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initSlider();
    }

    public void logTest(int a){
        Log.i("BaseSliderActivity","test:"+a);
    }
    public void enableSlide(){
        if(slider!=null){
            slider.enable();
        }
    }
    public void disableSlide(){
        if(slider!=null){
            slider.disable();
        }
    }
    private void initSlider(){
        // A fresh config and controller are built on every setContentView call, with 5400 and 0.5f
        // as the velocity and distance thresholds and edge mode on.
        sliderConfig = new SliderConfig.SliderConfigBuilder().setVelocityThreshold(5400).setDistanceThreshold(0.5f).setEdge(true).setListener(sliderListener).build();
        slider = SliderFactory.attach(this,sliderConfig);
    }
}
