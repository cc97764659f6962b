package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingStore;
import com.game.push.server.PushServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What a device gives the game: the Play store's billing service and the push server. */
public class Host {

	public static BillingStore installStore() {
		// The store sells these twelve skus.
		BillingStore store = new BillingStore(RuntimeEnvironment.getApplication(), "limited_offer1",
				"limited_offer2", "limited_offer3", "limited_offer4", "limited_offer5", "limited_offer6",
				"regular_offer1", "regular_offer2", "regular_offer3", "regular_offer4", "regular_offer5",
				"regular_offer6");
		// Robolectric answers the billing bind with the store. Without this, setup finds no usable
		// billing service.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "BillingService"), store);
		return store;
	}

	public static void startPushServer() throws Exception {
		PushServer.start();
	}

	/** The game as Android starts it: created, started, resumed and visible. */
	public static AppActivity start() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		// 250 tries 20 ms apart add up to about five seconds.
		for (int i = 0; i < 250; i++) {
			// Idling delivers posted answers. The sleep gives background threads real time.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	public static boolean logged(String tag, String text) {
		// Any line with the tag whose message contains the text counts.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals(tag) && item.msg.contains(text))
				return true;
		return false;
	}
}
