/* Stand-in for the Appnext ad SDK: no ad network; the bubble is a plain dialog. */
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
	void adLoaded();
}
