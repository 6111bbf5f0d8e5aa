/* Stand-in for the Appnext ad SDK: no ad network; the bubble is a plain dialog. */
package com.appnext.appnextsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** setAppID "loads" an ad: adLoaded follows on the main looper. Closing the bubble calls popupClosed. */
public class Appnext {
	private final Context context;
	private OnAdLoadInterface adLoadInterface;
	private PopupClosedInterface popupClosedCallback;
	private AlertDialog bubble;

	public Appnext(final Context context) {
		this.context = context;
	}

	public void setAppID(final String appId) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adLoadInterface != null) adLoadInterface.adLoaded();
		});
	}

	public void setAdLoadInterface(final OnAdLoadInterface adLoadInterface) {
		this.adLoadInterface = adLoadInterface;
	}

	public void setPopupClosedCallback(final PopupClosedInterface popupClosedCallback) {
		this.popupClosedCallback = popupClosedCallback;
	}

	public void showBubble() {
		bubble = new AlertDialog.Builder(context).setMessage("Appnext ad").setOnDismissListener(dialog -> {
			if (popupClosedCallback != null) popupClosedCallback.popupClosed();
		}).show();
	}

	public void hideBubble() {
		if (bubble != null) bubble.dismiss();
	}
}
