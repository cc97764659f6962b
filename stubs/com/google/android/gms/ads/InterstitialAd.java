/* Stand-in for Google Mobile Ads' interstitial. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * A missing unit id fails through the listener; Google's loadAd throws.
	 */
	public void loadAd(AdRequest request) {
		Log.i(MobileAds.TAG, "interstitial loadAd " + adUnitId + " " + request);
		MobileAds.post(() -> {
			loaded = MobileAds.loads("interstitial", adUnitId);
			MobileAds.tell(adListener, loaded);
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** With no user to close it, the shown ad closes on the main looper's next turn. */
	public void show() {
		Log.i(MobileAds.TAG, "interstitial show " + (loaded ? "opened" : "skipped: not loaded"));
		if (loaded) {
			loaded = false;
			adListener.onAdOpened();
			MobileAds.post(() -> {
				Log.i(MobileAds.TAG, "interstitial closed");
				adListener.onAdClosed();
			});
		}
	}
}
