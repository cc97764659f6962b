/*
 * Checks that AndroidManager's rating and link calls start view intents, that a rating with
 * nothing to handle it shows a toast, and that purchase outcomes reach native code, seen as log
 * lines.
 */
package com.app.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.cpp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidManagerTest {

	@Test
	public void rateAppOpensTheStorePageOrSaysTheLinkDoesNotWork() {
		Host.start();
		AndroidManager.rateApp();

		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dovemobi.tirtajaya.games.tahu.bulat.attack", store.getDataString());
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// From here Robolectric refuses to start an activity that nothing resolves, so the second
		// rating finds no handler and falls back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AndroidManager.rateApp();
		assertEquals("Link does not work!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openUrlStartsAView() {
		Host.start();
		AndroidManager.openUrl("https://example.com/news");

		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/news", view.getDataString());
	}

	@Test
	public void purchaseOutcomesReachNative() {
		Host.start();
		AndroidManager.onComplete("feature_7");
		AndroidManager.onCancel();

		// Calls into native code are observed as log lines under this tag.
		assertTrue(Host.logged("cocos2dcpp", "onComplete feature_7"));
		assertTrue(Host.logged("cocos2dcpp", "onCancel"));
	}
}
