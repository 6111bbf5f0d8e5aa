/* Stand-in for the MobileCore ad SDK: no ad network; the offer wall is a plain dialog. */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;

/** Closing the offer wall calls onConfirmation. */
public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { OFFERWALL, STICKEEZ }

	public static void init(final Activity activity, final String devHash, final LOG_TYPE logType, final AD_UNITS... adUnits) {
	}

	public static void showOfferWall(final Activity activity, final CallbackResponse callback) {
		new AlertDialog.Builder(activity).setMessage("MobileCore offer wall")
				.setOnDismissListener(dialog -> callback.onConfirmation(CallbackResponse.TYPE.CLOSED)).show();
	}
}
