/*
 * Loads images from URLs into ImageViews with Picasso, picking a placeholder drawable from an
 * integer type code. display hands the load to Picasso and returns at once. fitDisplay fetches the
 * bitmap on a pool thread, then posts back to the activity's UI thread to size the view from the
 * screen width and the bitmap's aspect ratio before showing it.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;

import java.io.IOException;

public class PicassoUtils {

    public static final int PH_TYPE_DEFAULT = 0;
    public static final int PH_TYPE_ICON = 1;//品牌专区的ICON
    public static final int PH_TYPE_BANNER_ACTIVITY = 2;//新活动图片
    public static final int PH_TYPE_BANNER_MAIN_PAGE = 3;//首页轮播图
    public static final int PH_TYPE_BANNER_PACKAGE = 4;//套餐筛选条件BANNER图片
    public static final int PH_TYPE_PACKAGE_MAIN = 5;//套餐展示大图
    public static final int PH_TYPE_ICON_MAIN_SERVICE = 6;//首页服务ICON
    public static final int PH_TYPE_SPLASH = 7;//开屏图片
    public static final int PH_TYPE_MY_IMAGE = 8;//我的界面


    /**
     * Codes with no case, including PH_TYPE_DEFAULT (0) and any negative or unlisted value, fall
     * through to the same drawable as PH_TYPE_ICON_MAIN_SERVICE.
     */
    public static int getPlaceHolderDrawableId(int placeholderType) {
        switch (placeholderType) {
            case PH_TYPE_ICON:
                return R.drawable.ph_icon;
            case PH_TYPE_BANNER_ACTIVITY:
                return R.drawable.ph_banner_activity;
            case PH_TYPE_BANNER_MAIN_PAGE:
                return R.drawable.ph_banner_main_page;
            case PH_TYPE_BANNER_PACKAGE:
                return R.drawable.ph_banner_pakage;
            case PH_TYPE_PACKAGE_MAIN:
                return R.drawable.ph_package_main;
            case PH_TYPE_ICON_MAIN_SERVICE:
                return R.drawable.ph_icon_main_service;
            case PH_TYPE_SPLASH:
                return R.drawable.img_splash;
            case PH_TYPE_MY_IMAGE:
                return R.drawable.img_default_user;
            default:
                return R.drawable.ph_icon_main_service;
        }
    }

    public static void display(String url, ImageView iv, int errorimage, int placeholderType) {

        // A null or empty URL gets the caller's errorimage at once with no Picasso request;
        // otherwise the drawable from getPlaceHolderDrawableId serves as both the placeholder and
        // the error image.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(errorimage);
        } else {
            int placeHoldDrawableId = getPlaceHolderDrawableId(placeholderType);
            Picasso.with(ContextHelper.getContext()).load(url).error(placeHoldDrawableId).placeholder(placeHoldDrawableId).into(iv);
        }
    }

    public static void fitDisplay(final BaseActivity baseActivity, final String url, final ImageView iv,
                                  int errorimage, final int paramWidth, final int placeholderType) {
        // With no URL the view is left exactly as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Picasso's get() blocks until the image is loaded, so it runs on a pool thread, and the
        // view is only touched inside runOnUiThread.
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    int placeHoldDrawableId = getPlaceHolderDrawableId(placeholderType);
                    bitmap = Picasso.with(ContextHelper.getContext()).load(url)
                            .error(placeHoldDrawableId)
                            .placeholder(placeHoldDrawableId)
                            .get();
                } catch (IOException e) {
                    // After an IOException, bitmap stays null and the UI runnable returns without
                    // changing the view.
                    e.printStackTrace();
                }
                final Bitmap finalBitmap = bitmap;
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalBitmap == null) {
                            return;
                        }
                        int height = finalBitmap.getHeight();
                        int width = finalBitmap.getWidth();
                        // Float division keeps the ratio; a 600-wide, 300-high bitmap gives c =
                        // 0.5, where integer division would give 0.
                        float c = (float) height / width;
                        //根据屏幕的宽度设置图片显示的宽和高等比
                        WindowManager wm = (WindowManager) ContextHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
                        int width1 = wm.getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        // paramWidth is in dp and is converted to pixels before being taken off
                        // the screen width.
                        layoutParams.width = width1 - DisplayUtils.dipToPx(paramWidth);
                        // The height uses the full screen width, not the reduced width; on a
                        // 1080-pixel screen with c = 0.5 it is 540.
                        layoutParams.height = (int) (width1 * c);
                        iv.setLayoutParams(layoutParams);
                        iv.setImageBitmap(finalBitmap);
                    }
                });
            }
        });

    }
}
