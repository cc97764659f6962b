/* Stand-in for the Chartboost SDK: keeps just the state the project's calls need. */
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {

	private static final String TAG = "Chartboost";

	private static String appId;
	private static String appSignature;
	private static boolean impressionsUseActivities = true;
	private static boolean loadingViewForMoreApps;
	private static volatile ChartboostDelegate delegate = new ChartboostDelegate() {};
	private static Activity activity;
	private static String activityState;
	private static final int REWARD_AMOUNT = 10;
	// Ads ready, as "kind location"; the ad on screen until a back press.
	private static final Set<String> ready = Collections.synchronizedSet(new HashSet<String>());
	private static String shownKind;
	private static String shownLocation;

	public static synchronized void startWithAppId(Activity a, String id, String signature) {
		activity = a;
		appId = id;
		appSignature = signature;
		Log.i(TAG, "startWithAppId " + id + " " + signature);
	}

	public static synchronized void setImpressionsUseActivities(boolean use) {
		impressionsUseActivities = use;
		Log.i(TAG, "impressionsUseActivities " + use);
	}

	public static synchronized void setShouldDisplayLoadingViewForMoreApps(boolean display) {
		loadingViewForMoreApps = display;
		Log.i(TAG, "loadingViewForMoreApps " + display);
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static void onCreate(Activity a) {
		lifecycle("onCreate", a);
	}

	public static void onStart(Activity a) {
		lifecycle("onStart", a);
	}

	public static void onResume(Activity a) {
		lifecycle("onResume", a);
	}

	public static void onPause(Activity a) {
		lifecycle("onPause", a);
	}

	public static void onStop(Activity a) {
		lifecycle("onStop", a);
	}

	public static void onDestroy(Activity a) {
		lifecycle("onDestroy", a);
	}

	private static synchronized void lifecycle(String state, Activity a) {
		activity = a;
		activityState = state;
		Log.i(TAG, state);
	}

	public static void cacheInterstitial(String location) {
		ChartboostDelegate d = delegate;
		Log.i(TAG, "cacheInterstitial " + location);
		if (!isStarted()) {
			d.didFailToLoadInterstitial(location, CBImpressionError.SESSION_NOT_STARTED);
		} else if (d.shouldRequestInterstitial(location)) {
			// The ad counts as cached at once, with no fetch and no cached callback, while the
			// real SDK fetches it in the background and reports it later through the delegate.
			ready.add("interstitial " + location);
		}
	}

	public static void cacheMoreApps(String location) {
		ChartboostDelegate d = delegate;
		Log.i(TAG, "cacheMoreApps " + location);
		if (!isStarted()) {
			d.didFailToLoadMoreApps(location, CBImpressionError.SESSION_NOT_STARTED);
		} else if (d.shouldRequestMoreApps(location)) {
			ready.add("more apps " + location);
		}
	}

	public static void cacheRewardedVideo(String location) {
		Log.i(TAG, "cacheRewardedVideo " + location);
		if (isStarted()) {
			ready.add("rewarded video " + location);
		}
	}

	public static boolean hasInterstitial(String location) {
		return ready.contains("interstitial " + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return ready.contains("rewarded video " + location);
	}

	public static void showInterstitial(String location) {
		ChartboostDelegate d = delegate;
		Log.i(TAG, "showInterstitial " + location);
		if (!hasInterstitial(location)) {
			d.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
		} else if (d.shouldDisplayInterstitial(location)) {
			show("interstitial", location);
		}
	}

	/** A page not cached is fetched first, behind a loading view if enabled. */
	public static void showMoreApps(String location) {
		Log.i(TAG, "showMoreApps " + location);
		if (!ready.contains("more apps " + location)) {
			Log.i(TAG, loadingViewForMoreApps ? "loading view shown" : "loading");
			cacheMoreApps(location);
		}
		if (delegate.shouldDisplayMoreApps(location)) {
			show("more apps", location);
		}
	}

	/** The video plays to its end at once and pays the reward. */
	public static void showRewardedVideo(String location) {
		Log.i(TAG, "showRewardedVideo " + location);
		if (ready.remove("rewarded video " + location)) {
			int reward = REWARD_AMOUNT;
			// The reward is always 10, whatever reward the real SDK would pay for this location.
			Log.i(TAG, "completed rewarded video " + location + ", reward " + reward);
			delegate.didCompleteRewardedVideo(location, reward);
		}
	}

	/** Closes the ad on screen; false when there is none. */
	public static boolean onBackPressed() {
		String kind;
		String location;
		synchronized (Chartboost.class) {
			kind = shownKind;
			location = shownLocation;
			shownKind = null;
		}
		if (kind == null) {
			return false;
		}
		Log.i(TAG, "closed " + kind + " " + location);
		if (kind.equals("interstitial")) {
			// Only an interstitial close reaches the delegate; the real SDK also reports more-apps
			// dismissals.
			delegate.didDismissInterstitial(location);
		}
		return true;
	}

	private static synchronized boolean isStarted() {
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
	}

	private static synchronized void show(String kind, String location) {
		if (shownKind == null && ready.remove(kind + " " + location)) {
			shownKind = kind;
			shownLocation = location;
			Log.i(TAG, "on screen: " + kind + " " + location);
		}
	}
}
