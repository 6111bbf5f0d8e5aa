/* Stand-in for the StartApp ad SDK: no ad network; an ad is a plain dialog. */
package com.startapp.android.publish;

public class Ad {
}
