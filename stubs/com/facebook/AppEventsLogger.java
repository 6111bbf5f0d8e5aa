/* Stand-in for the Facebook SDK's app events: nothing is sent. */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(final Context context, final String applicationId) {
	}
}
