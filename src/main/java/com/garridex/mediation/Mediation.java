/*
 * Keeps shared static state for banner mediation. banner stores the activity, context and
 * placement, splits the pipe-separated network list and tries its first entry. chooseBannerNetwork
 * dispatches "inmobi" or "startapp" to Banners. Any other name makes loadNextBanner step
 * banner_count to the next entry.
 */
package com.garridex.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Mediation {


	/**
	 * banner_count indexes banner_networks and is reset to 0 on each banner call.
	 */
	public static int banner_count = 0, exit_count = 0;
	public static String banner_horizontal_position, banner_vertical_position;
	public static String[] banner_networks = null;
	public static Context context;
	public static Activity activity;

	public static void banner(Activity a, Context c, String vertical, String horizontal, String networks) {

		Mediation.context = c;
		Mediation.activity = a;
		banner_count = 0;
		banner_vertical_position = vertical;
		banner_horizontal_position = horizontal;
		// A null networks string makes split throw; parse_networks catches it and returns null,
		// which selects the startapp default below.
		banner_networks = parse_networks(networks);

		if( banner_networks != null ) chooseBannerNetwork( banner_networks[banner_count] );
		else chooseBannerNetwork("startapp");
		
	}


	public static void loadNextBanner() {

		banner_count++;

		// The chain stops once the index passes the array's end, so unknown names cannot loop
		// forever.
		if (banner_count < banner_networks.length) {
			try {
				chooseBannerNetwork( banner_networks[banner_count] );
			} catch (Exception e) {
			}
		}

	}

	public static void chooseBannerNetwork( String network_name ) {

		try {
			
			// With "foo|startapp", "foo" matches nothing, loadNextBanner raises the index to 1,
			// and startapp runs.
			if( network_name.equals("inmobi") ) Banners.inmobi();
			
			else if( network_name.equals("startapp") ) Banners.startapp();			
			
			else loadNextBanner();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String[] parse_networks(String networks) {

		String[] network_list = null;

		try {

			network_list = networks.split("\\|");

			int dumpCount = 0;

			for (String network : network_list) {

				// Non-empty entries are trimmed, written back toward the front and logged with
				// their index; the array keeps its length.
				if (network.length() > 0) {

					network_list[dumpCount] = network.trim();

					Log.i("NETWORK_DUMP", dumpCount + ". " + network_list[dumpCount]);

					dumpCount++;
				}

			}

			return network_list;

		} catch (Exception e) {
		}

		return network_list;
	}


}
