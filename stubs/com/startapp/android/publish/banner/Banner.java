/* Stand-in for the StartApp ad SDK: no ad network; an ad is a plain dialog. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A plain view that shows a word where the banner would be. */
public class Banner extends TextView {
	public Banner(final Context context) {
		super(context);
		setText("StartApp banner");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
