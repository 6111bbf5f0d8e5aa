/* Stand-in for the StartApp ad SDK: no ad network; an ad is a plain dialog. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(final Context context, final String developerId, final String appId, final boolean returnAds) {
	}
}
