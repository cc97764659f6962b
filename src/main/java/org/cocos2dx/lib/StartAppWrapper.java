/*
 * Wraps the StartApp SDK: Start initialises it, creates one StartAppAd and begins loading an ad.
 * The other methods use that single static instance, so Start must run first. Interstitials are
 * shown only after a load has reported success, and each show attempt starts the next load.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppWrapper {
	
	private static String sAccount_id;
	private static String sApp_id;
	private static Activity sActivity;
	private static StartAppAd sStartAppAd;
	private static boolean sInitialized = false;
	private static boolean sAdReadyToShow;
	
	public static void Start(Activity activity, String account_id, String app_id)
	{
		sActivity=activity;
		sAccount_id=account_id;
		sApp_id=app_id;
		StartAppSDK.init(sActivity, sAccount_id, sApp_id, false);
		sStartAppAd = new StartAppAd(activity);
		LoadAd();
	}
	
	
	public static void onPause() {
		sStartAppAd.onPause();
	}
	
	public static void onResume() {
		sStartAppAd.onResume();
	}
	
	public static void ShowSplashScreen(Bundle savedInstanceState) {
		StartAppAd.showSplash(sActivity, savedInstanceState );
	}
	
	/**
	 * The ready flag is set by callbacks, and read and cleared by ShowAdInterstitial to avoid showing
	 * an unloaded ad.
	 */
	public static void LoadAd() {
		sStartAppAd.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				sAdReadyToShow = true;
			}@Override
			public void onFailedToReceiveAd(Ad ad) {
				sAdReadyToShow = false;
			}
		});
	}
	
	public static void ShowAdInterstitial() {
		sActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			// The flag is cleared whether or not an ad was shown. A new load starts on every call,
			// so a later call can show an ad once onReceiveAd fires.
			if (sAdReadyToShow)
				sStartAppAd.showAd();
			sAdReadyToShow = false;
			
			LoadAd();
			}
		});
	}
	
}
