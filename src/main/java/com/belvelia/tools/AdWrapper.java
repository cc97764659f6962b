/*
 * Static facade over two ad networks. Chartboost serves interstitials, More Apps and rewarded
 * video. AdMob serves a top-centred smart banner, interstitials and rewarded video. Ad unit ids
 * and app credentials are string resources looked up by name through Resources.getString. Work on
 * views and ad objects is posted with runOnUiThread, so the Show and Request methods return before
 * anything is shown or loaded. Static fields keep the current banner, its pixel height and the
 * AdMob ad objects between calls. Rewards from both networks reach native code through
 * ReportCompleteRewardVideo, and the lifecycle methods pass the activity's callbacks on to
 * Chartboost.
 */
package com.belvelia.tools;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.cpp.AppActivity;

public class AdWrapper {
	
	//interstitial
	public static void InitChartboost()
	{
		final AppActivity activity = AppActivity.getInstance();
		
		Log.i("Chartboost App_ID:", Resources.getString("chartboost_app_id", activity));
		
		// The app id and signature come from the chartboost_app_id and chartboost_app_sig string
		// resources; a missing resource arrives here as null.
		Chartboost.startWithAppId(activity, Resources.getString("chartboost_app_id", activity), Resources.getString("chartboost_app_sig", activity));
		Chartboost.setImpressionsUseActivities(false);
		Chartboost.setShouldDisplayLoadingViewForMoreApps(true);
		// The delegate allows every request and display, logs load failures, re-caches an
		// interstitial once it is dismissed, and passes a completed rewarded video's reward to
		// native code.
		Chartboost.setDelegate(new ChartboostDelegate() {

			@Override
			public boolean shouldDisplayInterstitial(String location) {
				return true;
			}

			@Override
			public boolean shouldRequestInterstitial(String location) {
				return true;
			}

			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
				Log.i("Chartboost", "INTERSTITIAL '" + location + "' REQUEST FAILED");
			}

			@Override
			public void didDismissInterstitial(String location) {
				// Re-caching at the same location lets Chartboost.hasInterstitial("Default") turn
				// true again for the next ShowChartboostInterstitial.
				Chartboost.cacheInterstitial(location);
			}

			@Override
			public boolean shouldRequestMoreApps(String location) {
				return true;
			}

			@Override
			public boolean shouldDisplayMoreApps(String location) {
				return true;
			}

			@Override
			public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error)
			{
				Log.i("Chartboost", "MORE APPS REQUEST FAILED");
			}
			
			@Override
			public void didCompleteRewardedVideo(String location, int reward){
				ReportCompleteRewardVideo(reward);
			}
		});

		// Called after the credentials and delegate are set, so the session starts with the
		// delegate in place.
		Chartboost.onCreate(activity);
	
	}
	
	public static boolean ShowChartboostInterstitial()
	{
		// Returns true only when an interstitial is already cached; the display itself happens
		// later on the UI thread.
		if (Chartboost.hasInterstitial("Default")) {
			AppActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Chartboost.showInterstitial("Default");
				}
			});
			return true;
		}
		return false;
	}
	
	/**
	 * The current banner view, or null when there is none or after HideBanner.
	 */
	private static AdView adView = null;
	/**
	 * The banner's height in pixels; 0 until a banner has loaded and again after HideBanner.
	 */
	private static int bannerHeight = 0;
	/**
	 * Set for each new banner and cleared once the view has been added to the layout.
	 */
	private static boolean showBanner = false;
	
	public static void ShowBanner()
	{
		AppActivity.getInstance().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Each call builds a new AdView; a banner from an earlier call is removed and
				// destroyed first.
				if (adView != null) {
					AppActivity.getInstance().getContentLayout().removeView(adView);
					adView.destroy();
				}
				adView = new AdView(AppActivity.getInstance());
				
				String adID = Resources.getString("admod_ad_unit", AppActivity.getInstance());
				Log.i("hacky_hack, banner id:", adID);
				
				adView.setAdUnitId(adID);
				adView.setAdSize(AdSize.SMART_BANNER);
					
				// The flag is armed before loading so that the first onAdLoaded adds the view.
				// Later loads of the same view would otherwise add it a second time, and Android
				// throws IllegalStateException for a child that already has a parent.
				showBanner = true;
		
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Attach the banner to the layout only on its first load
						if(showBanner){
							ViewGroup.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
							AppActivity.getInstance().getContentLayout().addView(adView, adParams);
							showBanner = false;
						}
						
						// Recomputed on every load because a smart banner's height depends on the
						// screen; for example, a 50 dp banner at density 2.0 gives 100 pixels.
						bannerHeight = adView.getAdSize().getHeightInPixels(AppActivity.getInstance());
					}
				});
				
				// The request is tagged for child-directed treatment.
				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
				
				adView.loadAd(adRequest);
			}
		});
	}
	public static void HideBanner()
	{
		// The outer check avoids posting work when there is no banner. The inner check is still
		// needed because an earlier queued hide may have cleared adView before this runnable runs.
		if (adView != null)
		{
			AppActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (adView == null)
						return;
					AppActivity.getInstance().getContentLayout().removeView(adView);
					adView.destroy();
					adView = null;
					bannerHeight = 0;
				}
			});
		}
	}
	
	public static int GetBannerHeight()
	{
		return bannerHeight;
	}
	
	/**
	 * isShown is true only while the view is attached and visible, so this stays false between
	 * ShowBanner and the banner's first load.
	 */
	public static boolean BannerIsOpened()
	{
		if (adView != null)
			return adView.isShown();
		return false;
	}
	
	public static void ShowMoreApps()
	{
		
		// Unlike the other show methods, this calls Chartboost directly on the caller's thread.
		Chartboost.showMoreApps("Default");
	}
	
	public static void CacheMoreApps()
	{	
		Chartboost.cacheMoreApps("Default");
	}
	
	
	private static InterstitialAd mInterstitialAd = null;
	
	public static boolean ShowAdMobInterstitial(){
		
		// Returns true as soon as RequestAdMobInterstitial has created an ad object, whether or
		// not its load has finished.
		if ( mInterstitialAd != null)
		{
			AppActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mInterstitialAd.show();
				}
			});
			return true;
		}
		return false;
	}
	
	public static void RequestAdMobInterstitial()
	{
		AppActivity.getInstance().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AppActivity activity = AppActivity.getInstance();
				
				// Every request replaces the previous InterstitialAd with a fresh object.
				mInterstitialAd = new InterstitialAd(AppActivity.getInstance());
				mInterstitialAd.setAdUnitId(Resources.getString("admod_interstitial",activity));
		
				// Load the next interstitial once the current one is closed
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						// Each close immediately creates and loads a new interstitial, so one is
						// kept ready for the next show.
						RequestAdMobInterstitial();
					}
				});
				
				AdRequest 	adRequest = new AdRequest
						.Builder().addTestDevice("401F13A52A80B6424BE6C832E5ABCE62") 
							.build();
				
				mInterstitialAd.loadAd(adRequest);

			}
		});
	}
	
	private static RewardedVideoAd mAd = null;
	
	public static void RequestAdMobRewardedVideo()
	{
		AppActivity.getInstance().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AppActivity activity = AppActivity.getInstance();
				// The listener and load below apply to the rewarded-video instance obtained for
				// this activity. Each request sets the listener again.
				mAd = MobileAds.getRewardedVideoAdInstance(activity);
				
				mAd.setRewardedVideoAdListener(new RewardedVideoAdListener(){
					
					@Override
					public void onRewardedVideoAdLoaded()
					{
					}
					@Override
					public void onRewardedVideoAdOpened()
					{
					}
					@Override
					public void onRewardedVideoStarted()
					{
					}
					@Override
					public void onRewardedVideoAdClosed()
					{
					}
					@Override
					public void onRewarded(RewardItem reward)
					{
						// The AdMob reward amount takes the same native path as Chartboost's
						// reward.
						ReportCompleteRewardVideo(reward.getAmount());
					}
					@Override
					public void onRewardedVideoAdLeftApplication()
					{
					}
					@Override
					public void onRewardedVideoAdFailedToLoad(int errorCode)
					{
					}

					
				});
				Bundle extras = new Bundle();
				// The _noRefresh flag is passed to the AdMob adapter as a network extras bundle.
				extras.putBoolean("_noRefresh" , true);
				
				AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.addTestDevice("401F13A52A80B6424BE6C832E5ABCE62")
						.build();
	
				mAd.loadAd(Resources.getString("admob_rewarded_video",activity), adRequest);

			}
		});
	}
	public static boolean ShowAdMobRewardedVideo(){
		
		// Returns true whenever a rewarded-video object exists. If it has not finished loading,
		// the UI-thread runnable quietly skips show().
		if ( mAd != null)
		{
			AppActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (mAd.isLoaded()) {
						mAd.show();
					}
				}
			});
			return true;
		}
	
		return false;
	}
	
	//rewarded video
	public static void RequestRewardedVideo()
	{
    	// Chartboost rewarded video uses the "Default" location; hasRewardedVideo reports whether
    	// one is cached there.
    	Chartboost.cacheRewardedVideo("Default");
	}
	
	public static boolean hasRewardedVideo()
	{
		return Chartboost.hasRewardedVideo("Default");
	}
	
	public static boolean ShowRewardedVideo()
	{
		if (Chartboost.hasRewardedVideo("Default")) {
			AppActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Chartboost.showRewardedVideo("Default");
				}
			});
			return true;
		}
		return false;
	}
	
	//chartboost life cycle
	public static void onStart(AppActivity activity)
	{
		Chartboost.onStart(activity);
	}
	public static void onResume(AppActivity activity)
	{
		Chartboost.onResume(activity);
	}
	public static void onPause(AppActivity activity)
	{
		Chartboost.onPause(activity);
	}
	public static void onStop(AppActivity activity)
	{
		Chartboost.onStop(activity);
	}
	public static void onDestroy(AppActivity activity)
	{
		Chartboost.onDestroy(activity);
	}
	public static boolean onBackPressed()
	{
		// Chartboost returns true when it consumed the back press, for example by closing an open
		// impression.
		return Chartboost.onBackPressed();
		
	}
	//pass data to C++
	public static void ReportCompleteRewardVideo(int amount)
	{
		// Both the Chartboost delegate and the AdMob rewarded listener call this, so native code
		// receives one callback per reward, carrying its amount.
		onCompleteRewardedVideo(amount);
		
	}
	private static native void onCompleteRewardedVideo(int amount);
}
