/* Stand-in for StartApp's interstitial and splash. */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd extends Ad {

	private volatile boolean loaded;
	private boolean paused;

	public StartAppAd(Context context) {
	}

	/** Answers on the main looper; no ad arrives before the SDK is initialised. */
	public void loadAd(AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = StartAppSDK.appId != null;
			Log.i(StartAppSDK.TAG, loaded ? "ad received" : "no ad: SDK not initialised");
			if (loaded) {
				listener.onReceiveAd(this);
			} else {
				listener.onFailedToReceiveAd(this);
			}
		});
	}

	public boolean showAd() {
		// Nothing is displayed here, unlike the SDK.
		boolean shown = loaded;
		loaded = false;
		Log.i(StartAppSDK.TAG, shown ? "ad shown" : "showAd: no ad loaded");
		return shown;
	}

	public void onPause() {
		paused = true;
		Log.i(StartAppSDK.TAG, "onPause");
	}

	public void onResume() {
		paused = false;
		Log.i(StartAppSDK.TAG, "onResume");
	}

	/** Shown on a fresh start only, not when the activity is restored. */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		// Only logs; the SDK displays a splash.
		Log.i(StartAppSDK.TAG, savedInstanceState == null ? "splash shown" : "splash skipped: restored");
	}
}
