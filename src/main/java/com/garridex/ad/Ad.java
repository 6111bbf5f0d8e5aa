/*
 * Static fields holding the one current ad's thumbnail, title, rating and link.
 */
package com.garridex.ad;

import android.graphics.Bitmap;

public class Ad {
	public static Bitmap thumbnail = null;
	public static String title="";
	public static float rating=0.0f;
	public static String url ="";
	
}
