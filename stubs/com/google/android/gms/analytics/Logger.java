/* Stand-in for Google Analytics' logger settings. */
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {

	public enum LogLevel {
		VERBOSE,
		INFO,
		WARNING,
		ERROR
	}

	private LogLevel logLevel = LogLevel.WARNING;

	public void setLogLevel(LogLevel level) {
		// The stored level filters nothing here, unlike the library's logger.
		logLevel = level;
		Log.i(GoogleAnalytics.TAG, "setLogLevel " + level);
	}
}
