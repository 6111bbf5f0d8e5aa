/*
 * Places ad banners for the mediation chain, reading the placement and host objects that
 * Mediation.banner stores statically, so that call must come first. startapp builds a StartApp
 * Banner and adds it to Main.parentLayout with params from setBannerPosition, while inmobi only
 * initializes TapAd with the stored activity.
 */
package com.garridex.mediation;

import android.widget.RelativeLayout;

import com.garridex.ad.TapAd;
import com.garridex.bikeracing.Main;
import com.startapp.android.publish.banner.Banner;

public class Banners {
	
	/**
	 * A width or height of zero or less gives WRAP_CONTENT on both axes. A position string that is
	 * not one of the listed values adds no rule for that axis.
	 */
	private static RelativeLayout.LayoutParams setBannerPosition(int width, int height){
		RelativeLayout.LayoutParams bottom;
		if( width > 0 && height > 0 ) bottom = new RelativeLayout.LayoutParams(width, height);
		else bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if(Mediation.banner_horizontal_position.equals("center")) bottom.addRule(RelativeLayout.CENTER_HORIZONTAL);
		else if(Mediation.banner_horizontal_position.equals("left")) bottom.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		else if(Mediation.banner_horizontal_position.equals("right")) bottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		if(Mediation.banner_vertical_position.equals("top")) bottom.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		else if(Mediation.banner_vertical_position.equals("bottom")) bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return bottom;
	}

	public static void inmobi(){
		
		TapAd.init(Mediation.activity);		
	}
	
	public static void startapp(){
		try{
			Banner banner = new Banner(Mediation.context);
			// Passing -1, -1 selects wrap-content sizing.
			RelativeLayout.LayoutParams bottom = setBannerPosition(-1, -1);
			// Any exception here is swallowed, so a failed banner adds nothing and does not move
			// on to the next network.
			Main.parentLayout.addView(banner, bottom);
		}catch(Exception e){}

	}

}
