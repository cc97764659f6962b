package com.game.push.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;

/**
 * Asynchronous Task to register the application and
 * provide the registration Id.
 */
public class RegisterApp extends AsyncTask<Void, Void, String> {
	
	//Register class tag name
	private static final String TAG = "hackyhack_gcm_register_app";
	
	//Sender Id
	String SENDER_ID = "YOUR_GCM_SENDER_ID";

	//Registration Id
	String regid = null;

	//GCM class
	GoogleCloudMessaging gcm;

	//Application context
	Context ctx;
	
	//App version stored together with the registration id.
	private int appVersion;
	
	//Sender value passed on to the backend together with the registration id.
	private String from;
	
	/**
	 * Shared by every instance and reset only when the process restarts. It is set once an attempt
	 * finishes without an IOException.
	 */
	public static boolean hasRegistered = false;

	//Initialize class
	public RegisterApp(Context ctx, GoogleCloudMessaging gcm, int appVersion, String from) {
		super();	
		Log.i(TAG, "RegisterApp instance is created");
		this.ctx = ctx;
		this.gcm = gcm;
		this.from = from;
		this.appVersion = appVersion;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();	
	}

	@Override
	protected String doInBackground(Void... arg0) {
		// Stays empty when the app has already registered in this process.
		String msg = "";
		//Detect if the app has already registered
		if (hasRegistered) {
			Log.i(TAG, "****GCM RegisterID has been Registered!");
		} else {
			try {
				Log.i(TAG, "Registering ID doing in background");
				//Initialize gcm if its null
				if (gcm == null){
					Log.i(TAG, "gcm == null");
					gcm = GoogleCloudMessaging.getInstance(ctx);
				}
				Log.i(TAG, "gcm == !null");
				//Google GCM register method. This will return a registration Id. 
				regid = gcm.register(SENDER_ID);
				Log.i(TAG, "regid initiated");
				msg = "Device registered, registration ID=" + regid;
				Log.i(TAG, "send to backend");
				// Send the registration ID to the server over HTTP.
				sendRegistrationIdToBackend();
				Log.i(TAG, "store registration id");

				// Persist the regID - no need to register again.
				storeRegistrationId(ctx, regid);
				// Set last, so an IOException from register leaves it false and a later task tries
				// again.
				hasRegistered = true;
			} catch (IOException ex) {
				//Error occured, lets find out what is the cause.
				msg = "Error :" + ex.getMessage();
				Log.i(TAG, "RegisterApp - Error IOException");
			}
		}
		return msg;

	}

	/**
	 *  Stores the registration ID and the app versionCode in the application's
	 *  {@code SharedPreferences}.
	 *  
	 * @param ctx - Application's context.
	 * @param regid - Registration ID 
	 */
	private void storeRegistrationId(Context ctx, String regid) {
		// Code that reads the saved id must open the preferences file named after AppActivity and
		// use the same two keys.
		final SharedPreferences prefs = ctx.getSharedPreferences(AppActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		Log.i(TAG, "RegisterApp initiated!");
		Log.i(TAG, "AppVersion: " + appVersion);
		Log.i(TAG, "regId: " + regid);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", regid);
		editor.putInt("appVersion", appVersion);
		// commit writes synchronously, which is acceptable here because this runs on the
		// background thread.
		editor.commit();
	}
	
    private void sendRegistrationIdToBackend() {
    	RegisterIdDatabase.getInstance().sendRegIdToDatabase(regid, from);
    }

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.v(TAG, result);
	}
	
}
