/* Stand-in for Google Analytics: trackers exist, nothing is sent. */
package com.google.android.gms.analytics;

public class Tracker {
}
