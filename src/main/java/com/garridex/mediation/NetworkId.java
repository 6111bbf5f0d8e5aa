/*
 * Holds public static ID strings for the StartApp and Appnext networks.
 */
package com.garridex.mediation;

public class NetworkId {
	
	public static String startapp_developer = "YOUR_STARTAPP_DEVELOPER_ID";
	public static String startapp_app = "YOUR_STARTAPP_APP_ID";
	public static String appnext = "YOUR_APPNEXT_APP_ID";

}
