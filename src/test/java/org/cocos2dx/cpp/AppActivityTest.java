/*
 * Runs AppActivity through Robolectric to check what creation sets up and destruction tears down.
 * It also checks that a back press closes a showing ad before it can finish the activity, and that
 * both Resources helpers find strings and ids by name, giving null or 0 for unknown names.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.dovemobi.tirtajaya.games.tahu.bulat.attack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startSetsUpTheGameAndForwardsTheLifecycle() {
		// setup() creates, starts, resumes and shows the activity, so the resume forwarding is
		// logged too.
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = game.get();

		assertSame(activity, AppActivity.mActivity);
		// The Cocos layout handed to ads is the first child of the window's content view.
		assertSame(activity.getContentLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(Host.logged("Chartboost", "startWithAppId YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE"));
		assertTrue(Host.logged("Chartboost", "onResume"));
		// One binding, the billing service's, is made during creation.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
		assertTrue(Host.logged("hackyhack_gcm_register_app", "RegisterApp instance is created"));

		game.pause().stop().destroy();
		assertTrue(Host.logged("Chartboost", "onStop"));
		assertTrue(Host.logged("Chartboost", "onDestroy"));
		// Destruction disposes billing, which unbinds that one connection.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void backPressClosesAnAdFirst() {
		AppActivity activity = Host.start();
		Chartboost.cacheInterstitial("Default");
		Chartboost.showInterstitial("Default");

		activity.onBackPressed();
		assertTrue(Host.logged("Chartboost", "closed interstitial Default"));
		// The first press only closes the ad.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// With no ad showing, the second press falls through to the default and finishes the
		// activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resourcesAreFoundByName() {
		AppActivity activity = Host.start();

		assertEquals("Game", Resources.getString("app_name", activity));
		assertEquals(R.drawable.icon, Resources.getDrawable("icon", activity));
		// Unknown names give null for strings and 0 for resource ids.
		assertNull(Resources.getString("no_such_name", activity));
		assertEquals(0, Resources.getDrawable("no_such_name", activity));
		assertEquals(0, Resources.getLayout("no_such_name", activity));
		assertEquals(0, Resources.getXML("no_such_name", activity));

		assertEquals("YOUR_IAP_PUBLIC_KEY", com.belvelia.tools.Resources.getString("iap_key", activity));
		assertEquals(R.drawable.icon, com.belvelia.tools.Resources.getDrawable("icon", activity));
		assertNull(com.belvelia.tools.Resources.getString("no_such_name", activity));
		assertEquals(0, com.belvelia.tools.Resources.getDrawable("no_such_name", activity));
		assertEquals(0, com.belvelia.tools.Resources.getLayout("no_such_name", activity));
		assertEquals(0, com.belvelia.tools.Resources.getXML("no_such_name", activity));
	}
}
