/*
 * Sets up an AdMob banner and an interstitial for one activity and exposes static calls to show or
 * hide the banner, show the interstitial and forward lifecycle events. Start must come first: it
 * stores the activity and posts the task that creates mAdView and interstitial, which the show and
 * hide methods use directly. All view work goes through runOnUiThread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobWrapper {
	
	private static Activity mainActivity;
	private static AdView mAdView;
	private static String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private static InterstitialAd interstitial;
	private static String INTER_AD_UNIT_ID= "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	public static void Start(final Activity activity, String ad_unit_id, String inter_ad_unit_id) {
		
		mainActivity = activity;
		AD_UNIT_ID = ad_unit_id;
		INTER_AD_UNIT_ID = inter_ad_unit_id;
		// Start returns before this task runs, so until it does mAdView and interstitial are still
		// null and only the null-checked lifecycle methods are harmless to call.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				try{
					
					RelativeLayout.LayoutParams layoutParams =
					 	     new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
					 	    		 ViewGroup.LayoutParams.MATCH_PARENT);
					RelativeLayout.LayoutParams adParams =
				 	     new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
				 	    		 ViewGroup.LayoutParams.WRAP_CONTENT);
					
					RelativeLayout layout = new  RelativeLayout(mainActivity);
					
					// The banner sits at the bottom centre of a full-screen RelativeLayout that is
					// laid over the activity's existing content.
					adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					
					mAdView = new AdView(mainActivity);
					mAdView.setAdUnitId(AD_UNIT_ID);
					mAdView.setAdSize(AdSize.BANNER);
					// This one request serves both the banner load and the first interstitial
					// load.
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					
					interstitial= new InterstitialAd(mainActivity);
					interstitial.setAdUnitId(INTER_AD_UNIT_ID);
					// Load ads into Interstitial Ads
					interstitial.loadAd(adRequest);

					// After each close a new interstitial is loaded, so a later ShowInterstitialAD
					// call has an ad ready.
					interstitial.setAdListener(new AdListener() {
						@Override
					    public void onAdClosed() {
							AdRequest adRequest = new AdRequest.Builder().build();
							interstitial.loadAd(adRequest);
						}
					});
					
					layout.addView(mAdView,adParams);
					// addContentView adds the overlay on top of the current content instead of
					// replacing it.
					mainActivity.addContentView(layout,layoutParams);
					
				}catch(Exception e)
				{
					// A setup failure is only logged; fields assigned before the exception keep
					// their values and the rest stay null.
					Log.d("", "error: "+e);
				}
			}
		});
	}
	
	/**
	 * The null check makes Resume, Pause and Destroy no-ops before the banner exists.
	 */
	public static void Resume()
	{
		if(mAdView != null)
			mAdView.resume();
		
	}
	
	public static void Pause()
	{
		if(mAdView != null)
			mAdView.pause();
		
	}
	
	public static void Destroy()
	{
		if(mAdView != null)
			mAdView.destroy();
		
	}

	public static void ShowAdsBanner()
	{
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void HideAdsBanner()
	{
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// GONE removes the banner from layout as well as hiding it.
				mAdView.setVisibility(View.GONE);
			}
		});
	}
	
	// Shows the interstitial if one has finished loading.
	public static void ShowInterstitialAD() {
		mainActivity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
		   	           // If no interstitial has loaded yet, the call does nothing and nothing is
		   	           // queued.
		   	           if (interstitial.isLoaded()) {
		          interstitial.show();
		         }
		   }
		});
	}
	
}
