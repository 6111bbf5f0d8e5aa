/* Stand-in for the StartApp ad SDK: no ad network; an ad is a plain dialog. */
package com.startapp.android.publish;

import android.app.AlertDialog;
import android.content.Context;

/** showAd shows a dialog and calls adDisplayed; closing the dialog calls adHidden. */
public class StartAppAd {
	private final Context context;

	public StartAppAd(final Context context) {
		this.context = context;
	}

	public void showAd(final AdDisplayListener listener) {
		final Ad ad = new Ad();
		new AlertDialog.Builder(context).setMessage("StartApp ad")
				.setOnDismissListener(dialog -> listener.adHidden(ad)).show();
		listener.adDisplayed(ad);
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
