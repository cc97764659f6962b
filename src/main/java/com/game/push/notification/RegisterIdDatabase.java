/*
 * Posts a device registration id and a sender value to a backend over HTTP, signed with an MD5
 * digest of those parameters joined with a key that is never sent itself. The single shared
 * instance first stores the id and sender in its fields, then starts a background task that reads
 * those fields and builds the POST request. The task reads the fields when it runs, not when it is
 * started, so it sends whatever the latest call stored.
 */
package com.game.push.notification;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Patterns;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * Sends the registration id and the "from" value to the backend, together
 * with an md5 string of the parameters and a shared secret key.
 */
public class RegisterIdDatabase {

	// SECRET KEY
	private static final String SECRET_KEY = "YOUR_SECRET_KEY";

	// This is the class instance
	private static RegisterIdDatabase instance;

	private String regId;
	private String from;

    private static final String TAG = "hackyhack_gcm_database";

	private static final String URL = "http://push-server.example/server/tahu-bulat-attack/push_notification_android_register.php";

	/**
	 * Builds the instance on the first call and returns that same instance on every later call.
	 */
	public static RegisterIdDatabase getInstance() {
		if (instance == null) {
			instance = new RegisterIdDatabase();
		}
		return instance;
	}

	private RegisterIdDatabase() {
		
	}

	public void sendRegIdToDatabase(String regId, String from) {
		this.regId = regId;
		this.from = from;

		// Runs the request off the calling thread, because postData is started from here rather
		// than run inline.
		new SendRegIdAsyncTask().execute();
	}

	private class SendRegIdAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			postData(regId, from);

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	private Vector<String> getMyEmail(Activity activity) {
		Vector<String> emailArray = new Vector<String>();
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(activity).getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				emailArray.add(account.name);
			}
		}
		return emailArray;
	}
	
	private void postData(String regId, String from) {
		Log.i(TAG, "====Post Data to Database");
		// Create a new HttpClient
	
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();		
		params.put("reg_id", regId);
		params.put("from", from);
		// For regId "abc" and from "x", the digest input is "reg_id=abc&from=x" with the key
		// appended; the receiving side needs the same parameter order and separators to get a
		// matching hash.
		String md5String = md5("reg_id=" + regId + "&" + "from=" + from + SECRET_KEY);
		
		params.put("md5_string", md5String);

		Log.i(TAG, "====" + md5String);
		
		// The request is sent asynchronously; only the success callback is overridden, and it logs
		// the response body.
		client.post(URL, params,  new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				Log.i(TAG, "onSuccess");
				String s = new String(bytes);
				Log.i(TAG, s);
			}
			
		});

		client.setTimeout(10 * 1000);
	}

	/************************************************************************
	 * Creates the hex MD5 digest of the given string, which is sent to our
	 * server. Returns an empty string if MD5 is not available.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte into 0..255, so -1 becomes "ff"; the
				// loop below pads a value like 10 ("a") to "0a".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returns an empty string when the MD5 algorithm is not available.
		return "";
	}
}
