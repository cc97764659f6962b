/*
 * Hosts the game in the Cocos2d-x activity and, on creation, starts the ads, opens billing with a
 * key read by resource name, and registers for push messages when no registration is stored for
 * the current app version. Lifecycle calls go to the ad wrapper after the superclass when starting
 * or resuming, and before it when pausing, stopping or destroying; destruction also disposes
 * billing. Back presses and activity results reach ads and billing before the default handling.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.belvelia.tools.AdWrapper;
import com.game.push.notification.RegisterApp;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.IapWrapper;

/**
 * The game's activity: the native game runs in Cocos2dxActivity's layout, and this class starts
 * the ads, billing and push registration and forwards its lifecycle to them.
 */
public class AppActivity extends Cocos2dxActivity {

	/**
	 * Static handle for code that has no activity reference; it is set in onCreate, so it is null
	 * before the first creation.
	 */
	public static AppActivity mActivity;

	private IapWrapper mIapWrapper;

	public static AppActivity getInstance() {
		return mActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set right after super.onCreate, so the Cocos layout exists before anything reaches the
		// activity through this handle.
		mActivity = this;

		AdWrapper.InitChartboost();

		mIapWrapper = new IapWrapper();
		mIapWrapper.initIAP(this, Resources.getString("iap_key", this));

		registerForPush();
	}

	// Registers only when no registration id is stored for this app version.
	private void registerForPush() {
		int appVersion;
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
		SharedPreferences prefs = getSharedPreferences(AppActivity.class.getSimpleName(), MODE_PRIVATE);
		// A stored id counts only for the version code it was saved with, so an update registers
		// again; -1 stands for no stored version.
		if (prefs.getString("registration_id", "").isEmpty() || prefs.getInt("appVersion", -1) != appVersion) {
			new RegisterApp(getApplicationContext(), GoogleCloudMessaging.getInstance(this), appVersion,
					getPackageName()).execute();
		}
	}

	public FrameLayout getContentLayout() {
		return mFrameLayout;
	}

	public static void purchase(String sku) {
		IapWrapper.purchaseItem(sku);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdWrapper.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdWrapper.onResume(this);
	}

	@Override
	protected void onPause() {
		AdWrapper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdWrapper.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		AdWrapper.onDestroy(this);
		mIapWrapper.disposeBillingHelper();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// An ad that takes the back press keeps the activity from closing.
		if (AdWrapper.onBackPressed())
			return;
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing sees the result first, since the store's buy screen answers through this
		// callback.
		mIapWrapper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
