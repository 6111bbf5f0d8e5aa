/*
 * Holds the fallback ad network name, "appnext" until a settings answer replaces it.
 */
package com.garridex.startads;

public class StartAdInfo {
	public static String fallback = "appnext";
}
