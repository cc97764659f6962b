/* Stand-in for Google Mobile Ads: the one rewarded video ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

	static final String TAG = "AdMob";

	private static RewardedVideoAd rewardedVideoAd;
	private static final int REWARD_AMOUNT = 10;

	public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		if (rewardedVideoAd == null) {
			rewardedVideoAd = new Rewarded();
		}
		return rewardedVideoAd;
	}

	static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** Any ad unit id gets an ad; none makes an invalid request. */
	static boolean loads(String kind, String adUnitId) {
		// Success depends only on the id being non-empty; nothing is fetched, whereas the real SDK
		// requests an ad over the network.
		boolean valid = adUnitId != null && !adUnitId.isEmpty();
		Log.i(TAG, kind + (valid ? " loaded" : " failed to load: no ad unit id"));
		return valid;
	}

	static void tell(AdListener listener, boolean loaded) {
		if (loaded) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		}
	}

	private static class Rewarded implements RewardedVideoAd {

		private RewardedVideoAdListener listener;
		private boolean loaded;

		@Override
		public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
			this.listener = listener;
		}

		@Override
		public void loadAd(String adUnitId, AdRequest request) {
			Log.i(TAG, "rewarded video loadAd " + adUnitId + " " + request);
			post(() -> {
				loaded = loads("rewarded video", adUnitId);
				if (loaded) {
					listener.onRewardedVideoAdLoaded();
				} else {
					listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				}
			});
		}

		@Override
		public boolean isLoaded() {
			return loaded;
		}

		/** The video plays to its end at once, pays its reward and closes. */
		@Override
		public void show() {
			// Every reward is 10 coins, and all callbacks run at once inside show, while real ads
			// call them as the user watches and closes the video.
			final int amount = REWARD_AMOUNT;
			Log.i(TAG, "rewarded video show " + (loaded ? "rewards " + amount : "skipped: not loaded"));
			if (loaded) {
				loaded = false;
				listener.onRewardedVideoAdOpened();
				listener.onRewardedVideoStarted();
				listener.onRewarded(new RewardItem() {
					@Override
					public String getType() {
						return "coins";
					}

					@Override
					public int getAmount() {
						return amount;
					}
				});
				listener.onRewardedVideoAdClosed();
			}
		}
	}
}
