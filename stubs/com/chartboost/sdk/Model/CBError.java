/* Stand-in for Chartboost's impression errors. */
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		INTERNAL,
		NO_AD_FOUND,
		SESSION_NOT_STARTED,
		TOO_MANY_CONNECTIONS
	}
}
