/* Stand-in for the Flurry SDK: sessions and events. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private static final String TAG = "Flurry";

	private static String apiKey;
	private static int openSessions;

	public static synchronized void onStartSession(Context context, String key) {
		apiKey = key;
		openSessions++;
		Log.i(TAG, "onStartSession " + key + " open sessions " + openSessions);
	}

	public static synchronized void onEndSession(Context context) {
		openSessions = Math.max(0, openSessions - 1);
		Log.i(TAG, "onEndSession open sessions " + openSessions);
	}

	public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
		// Events are only written to the log, never sent, even when no session is open.
		Log.i(TAG, "logEvent " + eventId + " " + parameters + (openSessions > 0 ? "" : " (no session)"));
	}
}
