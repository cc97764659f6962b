/* Stand-in for GCM: hands out registration ids. */
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private static final String TAG = "GCM";

	private static GoogleCloudMessaging instance;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/** A new id on every call; an empty sender id is refused. */
	public String register(String... senderIds) throws IOException {
		String senders = TextUtils.join(",", senderIds);
		boolean valid = senderIds.length > 0;
		for (String sender : senderIds) {
			valid &= !TextUtils.isEmpty(sender);
		}
		if (!valid) {
			Log.i(TAG, "register " + senders + " refused: INVALID_SENDER");
			throw new IOException("INVALID_SENDER");
		}
		// Builds a local id instead of asking GCM servers, as the library's blocking call does.
		String id = senders + ":" + UUID.randomUUID();
		Log.i(TAG, "register " + senders + " -> " + id);
		return id;
	}
}
