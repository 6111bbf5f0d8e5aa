/*
 * Fixed game values: the preferences file name, the 480 × 800 camera size, and the subject and
 * body text of the sharing email.
 */
package com.garridex.bikeracing;

public interface GameConstants {
	
	public static final String PREFS_NAME = "DataFile";
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public static final String EMAIL_SUBJECT ="Bike Racing";
	public static final String EMAIN_MESSAGE =" playing \"Bike Racing\" on Android. \nhttps://play.google.com/store/apps/details?id=com.garridex.bikeracing";

}
