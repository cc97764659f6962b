/*
 * Exercises AdWrapper's ad formats on the activity from Host.start: cached interstitials and
 * more-apps pages, rewarded videos that pay native code, and a banner in the activity's content
 * layout. Ad calls do their work on the main looper, so each step idles it before checking views
 * or logs.
 */
package com.belvelia.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {

	private static void idle() {
		// Runs the tasks the ad calls posted to the UI thread; without it, views and logs would
		// not have changed yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static long count(String tag, String text) {
		// Counts matching log lines, where a repeat matters and presence alone would not show it.
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
	}

	@Test
	public void chartboostInterstitialIsShownWhenCachedAndRecachedOnDismissal() {
		AppActivity activity = Host.start();
		com.chartboost.sdk.Chartboost.cacheInterstitial("Default");

		assertTrue(AdWrapper.ShowChartboostInterstitial());
		idle();
		assertTrue(Host.logged("Chartboost", "on screen: interstitial Default"));
		// The one cached interstitial was used, so a second show finds nothing and returns false.
		assertFalse(AdWrapper.ShowChartboostInterstitial());

		activity.onBackPressed();
		// Dismissing it with back caches the next interstitial.
		assertTrue(com.chartboost.sdk.Chartboost.hasInterstitial("Default"));
	}

	@Test
	public void moreAppsAreCachedThenShown() {
		AppActivity activity = Host.start();
		AdWrapper.CacheMoreApps();
		AdWrapper.ShowMoreApps();

		assertTrue(Host.logged("Chartboost", "cacheMoreApps Default"));
		assertTrue(Host.logged("Chartboost", "on screen: more apps Default"));
		activity.onBackPressed();
		// The back press closes the more-apps page instead of finishing the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void chartboostRewardedVideoPaysNative() {
		Host.start();
		AdWrapper.RequestRewardedVideo();
		assertTrue(AdWrapper.hasRewardedVideo());

		assertTrue(AdWrapper.ShowRewardedVideo());
		idle();
		assertTrue(Host.logged("cocos2dcpp", "onCompleteRewardedVideo 10"));
		// Showing uses up the video, so it must be requested again before the next show.
		assertFalse(AdWrapper.hasRewardedVideo());
		assertFalse(AdWrapper.ShowRewardedVideo());
	}

	@Test
	public void bannerIsAddedOnItsFirstLoadAndRemovedWhenHidden() throws InterruptedException {
		AppActivity activity = Host.start();
		assertFalse(AdWrapper.BannerIsOpened());

		AdWrapper.ShowBanner();
		idle();
		FrameLayout layout = activity.getContentLayout();
		AdView banner = (AdView) layout.getChildAt(0);
		// The first load adds the banner at the top, centered, with the smart banner height for
		// this screen.
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(AdSize.SMART_BANNER.getHeightInPixels(activity), AdWrapper.GetBannerHeight());
		assertTrue(AdWrapper.GetBannerHeight() > 0);
		assertTrue(AdWrapper.BannerIsOpened());

		AdWrapper.ShowBanner();
		idle();
		// A second show while the banner is open adds no second view.
		assertEquals(1, layout.getChildCount());

		// Twice from the native thread, before the UI thread runs either.
		Thread hide = new Thread(() -> { AdWrapper.HideBanner(); AdWrapper.HideBanner(); });
		hide.start();
		hide.join();
		idle();
		// Both hides are queued before either runs, yet the banner is removed once and the height
		// and open flag reset.
		assertEquals(0, layout.getChildCount());
		assertEquals(0, AdWrapper.GetBannerHeight());
		assertFalse(AdWrapper.BannerIsOpened());
	}

	@Test
	public void admobInterstitialIsShownAndTheNextRequestedOnClose() {
		Host.start();
		AdWrapper.RequestAdMobInterstitial();
		idle();
		assertTrue(Host.logged("AdMob", "interstitial loadAd YOUR_INTERSTITIAL_AD_UNIT_ID"));

		assertTrue(AdWrapper.ShowAdMobInterstitial());
		idle();
		assertTrue(Host.logged("AdMob", "interstitial show opened"));
		assertTrue(Host.logged("AdMob", "interstitial closed"));
		// Closing the interstitial requests the next one, so loadAd is seen twice.
		assertEquals(2, count("AdMob", "interstitial loadAd"));
	}

	@Test
	public void admobRewardedVideoPaysNative() {
		Host.start();
		AdWrapper.RequestAdMobRewardedVideo();
		idle();

		assertTrue(AdWrapper.ShowAdMobRewardedVideo());
		idle();
		assertTrue(Host.logged("AdMob", "rewarded video loadAd YOUR_REWARDED_VIDEO_AD_UNIT_ID"));
		assertTrue(Host.logged("cocos2dcpp", "onCompleteRewardedVideo 10"));
	}
}
