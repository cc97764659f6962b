/*
 * Drives in-app billing through AppActivity, AndroidManager and IapWrapper against the
 * BillingStore from Host.installStore. Product ids map to skus, prices come from the store, and a
 * purchase whose signature does not verify is reported to native code as failed. It also checks
 * that nothing can be bought before setup, or at all without a store.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.BillingStore;
import com.app.manager.AndroidManager;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IapWrapperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Hands the store's answer to the request the game made, as Android returns it. */
	private static void answer(AppActivity activity, int resultCode, Intent data) {
		// Routes the answer to the request code of the last buy screen started, as the system
		// would.
		shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
				resultCode, data);
	}

	@Test
	public void buyProductStartsThePurchaseOfItsProduct() throws Exception {
		Host.installStore();
		Host.start();
		assertTrue(Host.await(() -> Host.logged("IabHelper", "Inventory refreshed")));
		String[] products = { "limited_offer1", "limited_offer2", "limited_offer3", "regular_offer1",
				"regular_offer2", "regular_offer3", "limited_offer4", "limited_offer5", "limited_offer6",
				"regular_offer4", "regular_offer5", "regular_offer6" };

		// Ids map in blocks of three: 0 to 2 are limited offers 1 to 3, 3 to 5 regular 1 to 3, 6
		// to 8 limited 4 to 6, and 9 to 11 regular 4 to 6; id 4 gives regular_offer2.
		for (int id = 0; id < products.length; id++) {
			AndroidManager.buyProduct(id);
			assertEquals("sku:" + products[id], shadowOf(app).getNextStartedActivity().getDataString());
		}
		AndroidManager.buyProduct(12);
		AndroidManager.buyProduct(-1);
		// Ids outside 0 to 11 start nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void billingRunsFromSetupToDispose() throws Exception {
		BillingStore store = Host.installStore();
		// A purchase made before the game starts, to see how the owned list treats it.
		store.reportPurchase("limited_offer2");
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(Host.await(() -> Host.logged("IabHelper", "Inventory refreshed")));
		assertEquals("$0.99", IapWrapper.getPriceItem("regular_offer3"));
		// The leftover purchase carries no valid signature, so it is not taken as owned.
		assertTrue(Host.logged("IabHelper", "Owned purchase left out"));

		AppActivity.purchase("regular_offer1");
		assertEquals("sku:regular_offer1", shadowOf(app).getNextStartedActivity().getDataString());
		answer(game.get(), Activity.RESULT_OK, store.reportPurchase("regular_offer1"));
		// The store signs nothing, so the app's key does not verify the purchase.
		assertTrue(Host.logged("cocos2dcpp", "purchaseFail regular_offer1"));
		assertFalse(Host.logged("cocos2dcpp", "purchaseSuccess"));

		game.pause().stop().destroy();
		// Destroying the activity disposes billing and unbinds its one service connection.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void purchasesStartOnlyOnceSetUpAndReportOnlyWhatTheStoreAnswered() throws Exception {
		Host.installStore();
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).create();
		AppActivity.purchase("regular_offer1");
		// Setup has not finished yet, so the purchase starts nothing rather than waiting.
		assertNull(shadowOf(app).getNextStartedActivity());

		assertTrue(Host.await(() -> Host.logged("IabHelper", "Inventory refreshed")));
		AppActivity.purchase("regular_offer1");
		assertNotNull(shadowOf(app).getNextStartedActivity());
		answer(game.get(), Activity.RESULT_CANCELED, null);
		assertTrue(Host.logged("IabHelper", "User cancelled"));
		// A cancel reaches no native purchase callback, neither success nor failure.
		assertFalse(Host.logged("cocos2dcpp", "purchase"));
	}

	@Test
	public void withoutTheStoreSetupFailsAndPurchasesStayOff() throws Exception {
		Host.start();
		// Without the store the binding gives no billing interface, so setup fails and purchases
		// stay off.
		assertTrue(Host.await(() -> Host.logged("IabHelper", "No usable billing service")));

		AppActivity.purchase("regular_offer1");
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
