/* Stand-in for Google Analytics: one instance and its settings. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	static final String TAG = "GoogleAnalytics";

	private static GoogleAnalytics instance;

	private final Logger logger = new Logger();
	boolean dryRun;
	private int dispatchPeriodSeconds;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void reportActivityStart(Activity activity) {
		Log.i(TAG, "reportActivityStart " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i(TAG, "reportActivityStop " + activity.getClass().getSimpleName());
	}

	public Logger getLogger() {
		return logger;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
		Log.i(TAG, "setDryRun " + dryRun);
	}

	public void setLocalDispatchPeriod(int seconds) {
		// The period is only stored; nothing is dispatched on a timer as the real library does.
		dispatchPeriodSeconds = seconds;
		Log.i(TAG, "setLocalDispatchPeriod " + seconds);
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker(this, propertyId);
	}
}
