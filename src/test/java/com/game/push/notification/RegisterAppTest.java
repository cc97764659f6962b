/*
 * Tests push registration. The first start sends the registration id, the sender package and an
 * MD5 check value to the push server, and stores the id with the version code. A later start with
 * them stored skips registering, and a failed registration sends and stores nothing.
 */
package com.game.push.notification;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.push.server.PushServer;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.cpp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RegisterAppTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences file AppActivity reads, named after its class.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("AppActivity", Context.MODE_PRIVATE);

	@Test
	public void startRegistersOnceAndSendsTheIdToThePushServer() throws Exception {
		Host.startPushServer();
		// Cleared so the static flag left by an earlier test does not block this registration.
		RegisterApp.hasRegistered = false;
		Host.start();

		assertTrue(Host.await(() -> Host.logged(PushServer.TAG, "register") && prefs.contains("registration_id")));
		String received = ShadowLog.getLogsForTag(PushServer.TAG).get(0).msg;
		Matcher m = Pattern.compile("register reg_id=(\\S+) from=(\\S+) md5_string=(\\S+)").matcher(received);
		assertTrue(received, m.matches());
		assertEquals("com.dovemobi.tirtajaya.games.tahu.bulat.attack", m.group(2));
		// The check value is the MD5 of the query string with the shared key appended.
		assertEquals(RegisterIdDatabase.md5("reg_id=" + m.group(1) + "&from=" + m.group(2) + "YOUR_SECRET_KEY"), m.group(3));
		assertEquals(m.group(1), prefs.getString("registration_id", null));
		assertEquals(1, prefs.getInt("appVersion", 0));

		RegisterApp.hasRegistered = false;
		ShadowLog.clear();
		Host.start();
		// The id and version stored above match, so AppActivity creates no RegisterApp.
		assertFalse(Host.logged("hackyhack_gcm_register_app", "RegisterApp instance is created"));
	}

	@Test
	public void md5IsLowercaseHexWithLeadingZerosKept() {
		// The digest is 32 lowercase hex digits, with its leading zero kept.
		assertEquals("0cc175b9c0f1b6a831c399e269772661", RegisterIdDatabase.md5("a"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", RegisterIdDatabase.md5(""));
	}

	@Test
	public void aFailedRegisterSendsAndStoresNothing() {
		RegisterApp.hasRegistered = false;
		RegisterApp task = new RegisterApp(app, GoogleCloudMessaging.getInstance(app), 1, "from");
		task.SENDER_ID = "";

		assertTrue(task.doInBackground().startsWith("Error"));
		assertFalse(Host.logged("hackyhack_gcm_register_app", "send to backend"));
		assertNull(prefs.getString("registration_id", null));
	}
}
