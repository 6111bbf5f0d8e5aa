/*
 * Stores the host activity and screen metrics that the ad classes read; init fills them and then
 * starts the ad fetch.
 */
package com.garridex.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

public class TapAd {
	
	public static Activity activity;
	public static float scale = 1.0f;
	public static float scale_shift = 0.5f;
	public static int screen_height = 800;
	public static int screen_width = 480;
	public static int banner_height = 65;
	/**
	 * Must be called before ShowAd.banner; scale becomes the display density, and GetAds starts
	 * last so it can use the stored activity.
	 */
	public static void init(Activity main_activity){
		activity = main_activity;
		scale = activity.getResources().getDisplayMetrics().density;
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    screen_height = displaymetrics.heightPixels;
	    screen_width = displaymetrics.widthPixels;
	    new GetAds(TapAd.activity).execute("");
		
	}

}
