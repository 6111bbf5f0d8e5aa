/* Stand-in for Google Analytics: trackers exist, nothing is sent. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(final Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(final String trackingId) {
		return new Tracker();
	}

	/**
	 * An empty body here, where the real call reports the activity's start to analytics.
	 */
	public void reportActivityStart(final Activity activity) {
	}

	public void reportActivityStop(final Activity activity) {
	}
}
