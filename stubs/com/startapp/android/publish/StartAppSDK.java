/* Stand-in for StartApp's setup. */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	static final String TAG = "StartApp";

	static volatile String accountId;
	static volatile String appId;

	public static void init(Activity activity, String account, String app, boolean returnAds) {
		// Only stores the ids; the library starts its SDK here.
		accountId = account;
		appId = app;
		Log.i(TAG, "init account " + account + " app " + app + " returnAds " + returnAds);
	}
}
