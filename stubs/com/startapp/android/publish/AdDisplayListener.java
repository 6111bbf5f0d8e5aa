/* Stand-in for the StartApp ad SDK: no ad network; an ad is a plain dialog. */
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);
}
