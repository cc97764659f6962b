/* Stand-in for Chartboost's delegate: no-ops, and yes to every should… question. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

/**
 * Lacks the real delegate's didCache and didClick callbacks.
 */
public abstract class ChartboostDelegate {

	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	public void didFailToLoadInterstitial(String location, CBImpressionError error) {
	}

	public void didDismissInterstitial(String location) {
	}

	public boolean shouldRequestMoreApps(String location) {
		return true;
	}

	public boolean shouldDisplayMoreApps(String location) {
		return true;
	}

	public void didFailToLoadMoreApps(String location, CBImpressionError error) {
	}

	public void didCompleteRewardedVideo(String location, int reward) {
	}
}
