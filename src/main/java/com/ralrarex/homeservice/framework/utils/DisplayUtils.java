/*
 * Converts between dp and pixels using the application's display density, and reports the screen
 * size in pixels.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ralrarex.homeservice.framework.base.BaseApplication;

public class DisplayUtils {
	/** 
	 * 获取屏幕的宽度和高度 
	 * @param context
	 * @return {宽度, 高度}
	 */  
	    public static int[] getScreenSize(Context context) {
	    	DisplayMetrics metrics = new DisplayMetrics();
	    	metrics = context.getApplicationContext().getResources().getDisplayMetrics();
	    	int pixelsWidth = metrics.widthPixels;
	    	int pixelsHeight = metrics.heightPixels;
	    	// Width comes first, then height, taken from the current display metrics, so the two
	    	// swap when the device rotates.
	    	int[] size = new int[]{pixelsWidth,pixelsHeight};
	        return size;  
	    }
	    
	    
	    /** 
	     * 根据手机的分辨率从 dip 的单位 转成为 px
	     */  
	    public static int dipToPx(float dpValue) {
	        final float scale =BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
	        // Adding 0.5 before truncating rounds to the nearest value: 10 dp at density 1.5 gives
	        // 15, and 3 dp gives 4.5 + 0.5, which is 5.
	        return (int) (dpValue * scale + 0.5f);  
	    }  
	    
	    /** 
	     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	     */  
	    public static int pxToDip(float pxValue) {
	        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;  
	  
	        // Rounds the same way: 16 px at density 1.5 is about 10.67 and becomes 11.
	        return (int) (pxValue / scale + 0.5f);  
	    }
	    
	    
	    
}
