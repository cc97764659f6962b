/*
 * Robolectric tests that drive the game's ad and analytics wrappers against the SDK stubs. They
 * judge the wrappers by the view tree and by the messages the stubs write to the log. Each test
 * gets an activity from Host.start and idles the main looper wherever a stub posts its answer.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {

	private static void idle() {
		// The ad stubs deliver load results and interstitial closes as Handler posts to the main
		// looper, so nothing they post runs until this is called.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void admobWrapperShowsABottomBannerAndReloadsClosedInterstitials() {
		AppActivity activity = Host.start();
		AdmobWrapper.Start(activity, "banner-unit", "interstitial-unit");
		idle();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the first child of a RelativeLayout that is the content view's
		// second child; if the wrapper adds its views differently, this cast fails.
		AdView banner = (AdView) ((RelativeLayout) content.getChildAt(1)).getChildAt(0);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		// getRules holds a nonzero entry for each rule that is set, so these two lines check that
		// the banner sits at the bottom, centred.
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertNotEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
		AdmobWrapper.HideAdsBanner();
		assertEquals(View.GONE, banner.getVisibility());
		AdmobWrapper.ShowAdsBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());

		AdmobWrapper.ShowInterstitialAD();
		idle();
		assertTrue(Host.logged("AdMob", "interstitial show opened"));
		// Two loads are expected for this unit id: the stub's show posts onAdClosed, idle runs it,
		// and the wrapper must then request a fresh interstitial.
		assertEquals(2, ShadowLog.getLogsForTag("AdMob").stream().filter(i -> i.msg.startsWith("interstitial loadAd interstitial-unit")).count());

		AdmobWrapper.Pause();
		AdmobWrapper.Resume();
		AdmobWrapper.Destroy();
		assertTrue(Host.logged("AdMob", "banner destroy"));
	}

	@Test
	public void flurrySendsNothingBeforeStart() {
		AppActivity activity = Host.start();
		FlurryWrapper.FlurryTrackOneParam("level_won", "level", "3");
		assertTrue(ShadowLog.getLogsForTag("Flurry").isEmpty());

		FlurryWrapper.Start(activity, "flurry-key");
		FlurryWrapper.FlurryTrackOneParam("level_won", "level", "4");
		FlurryWrapper.Stop(activity);
		assertTrue(Host.logged("Flurry", "onStartSession flurry-key"));
		assertTrue(Host.logged("Flurry", "logEvent level_won {level=4}"));
		assertTrue(Host.logged("Flurry", "onEndSession"));
	}

	@Test
	public void googleAnalyticsSendsEventsOnlyOnceThePropertyIsSet() {
		AppActivity activity = Host.start();
		GoogleAnalyticWrapper.Start(activity);
		GoogleAnalyticWrapper.TrackAppEvent("game", "level", "won");
		assertFalse(Host.logged("GoogleAnalytics", "send"));

		GoogleAnalyticWrapper.InitProperty("UA-1");
		GoogleAnalyticWrapper.TrackAppEvent("game", "level", "won");
		GoogleAnalyticWrapper.Stop();
		// The expected hit has level as category, won as action and an empty label; game does not
		// appear in it.
		assertTrue(Host.logged("GoogleAnalytics", "send UA-1 {&t=event, &ec=level, &ea=won, &el=}"));
		assertTrue(Host.logged("GoogleAnalytics", "reportActivityStop"));
	}

	@Test
	public void startAppShowsALoadedAdAndLoadsTheNext() {
		AppActivity activity = Host.start();
		StartAppWrapper.Start(activity, "account", "app");
		idle();

		StartAppWrapper.ShowAdInterstitial();
		idle();
		assertTrue(Host.logged("StartApp", "ad shown"));
		// One ad received is expected for the shown ad and one for the ad loaded after it.
		assertEquals(2, ShadowLog.getLogsForTag("StartApp").stream().filter(i -> i.msg.equals("ad received")).count());

		StartAppWrapper.onPause();
		StartAppWrapper.onResume();
		StartAppWrapper.ShowSplashScreen(null);
		assertTrue(Host.logged("StartApp", "splash shown"));
	}
}
