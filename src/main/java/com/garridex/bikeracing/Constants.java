/*
 * Mutable app-wide settings: a store link, a first-run flag, and ad-provider choices for exit and
 * interstitial screens.
 */
package com.garridex.bikeracing;

public class Constants {
	public static String  more_link  = "market://details?id=com.le.carracing";
	
	public static boolean firstRun = true;
	
	public static String exit = "appnext";
	public static int show_interstitial =1;
	public static String interstitial ="appnext";


	
}
