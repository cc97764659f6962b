/* Stand-in for Google Analytics' tracker of one property. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final String propertyId;

	Tracker(GoogleAnalytics analytics, String propertyId) {
		this.analytics = analytics;
		this.propertyId = propertyId;
	}

	public void send(Map<String, String> hit) {
		// Only logs; the library dispatches hits to Analytics.
		Log.i(GoogleAnalytics.TAG, "send " + propertyId + " " + hit + (analytics.dryRun ? " (dry run)" : ""));
	}
}
