/* Stand-in for the MobileCore ad SDK: no ad network; the offer wall is a plain dialog. */
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE { CLOSED }

	void onConfirmation(TYPE type);
}
