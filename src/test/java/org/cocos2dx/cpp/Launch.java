package org.cocos2dx.cpp;

import com.game.push.server.PushServer;

import org.cocos2dx.lib.IapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, on a host with the billing store and the push server. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		// Log lines go to standard output so the run can be watched.
		ShadowLog.stream = System.out;
		Host.installStore();
		Host.startPushServer();
		// Unlike setup(), this stops at resume and skips visible.
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).create().start().resume();
		// The result is ignored. The run shuts down whether or not registration and the first
		// price arrived in time.
		Host.await(() -> Host.logged(PushServer.TAG, "register") && !IapWrapper.getPriceItem("limited_offer1").isEmpty());
		game.pause().stop().destroy();
	}
}
