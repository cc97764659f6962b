/*
 * Talks to the Play store's in-app billing service over a bound connection. startSetup binds it
 * and keeps the service only if it supports in-app items. After that, inventory queries and
 * consumes run their binder calls on new threads, and purchases launch the store's buy screen,
 * whose answer must be fed back through handleActivityResult. The service, the pending purchase
 * and the disposed flag are shared by the caller's thread, worker threads and the main thread.
 * Purchase data counts only when its RSA signature verifies against the app's key, and every
 * outcome is logged as an IabResult.
 */
package org.cocos2dx.lib.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * A client of the Play store's in-app billing service (API v3). Asynchronous answers come on the
 * main thread, and none after dispose().
 */
public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final String TAG = "IabHelper";
	private static final int API = 3;
	private static final String INAPP = "inapp";

	// The store's response codes, then the helper's own.
	private static final int OK = 0;
	private static final int USER_CANCELED = 1;
	private static final int ERROR_REMOTE = -1001;
	private static final int ERROR_BAD_RESPONSE = -1002;
	private static final int ERROR_VERIFICATION = -1003;
	private static final int ERROR_NOT_SET_UP = -1004;
	private static final int ERROR_NO_TOKEN = -1005;

	private final Context mContext;
	private final String mPublicKey;
	/**
	 * Asynchronous answers are posted to the main looper, so listeners run on the main thread
	 * whichever thread produced the result.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private boolean mDebug;
	/**
	 * Checked before any answer is delivered; dispose sets it first, so queued answers and a late
	 * connection are dropped.
	 */
	private volatile boolean mDisposed;
	/**
	 * Non-null only after setup found billing supported; each operation copies it once, and a null
	 * copy yields ERROR_NOT_SET_UP.
	 */
	private volatile IInAppBillingService mService;
	private ServiceConnection mConnection;
	/**
	 * The pending purchase: set only when the buy screen launches, and cleared when its result is
	 * handled, when the launch throws, or on dispose.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		Context app = ctx.getApplicationContext();
		// The application context is used when there is one, so the binding does not hold on to a
		// passed activity.
		mContext = app != null ? app : ctx;
		mPublicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebug = enable;
	}

	/** Binds the billing service and checks that it sells in-app items. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// A connection arriving after dispose is ignored, so a disposed helper never calls
				// the setup listener.
				if (mDisposed)
					return;
				IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				try {
					// A null interface or any non-OK support answer leaves mService null, so later
					// calls fail as not set up.
					int response = service == null ? ERROR_NOT_SET_UP
							: service.isBillingSupported(API, mContext.getPackageName(), INAPP);
					if (response == OK)
						mService = service;
					result = new IabResult(response, response == OK ? "Setup successful"
							: service == null ? "No usable billing service" : "In-app billing v3 not supported");
				} catch (Exception e) {
					result = new IabResult(ERROR_REMOTE, "Setup: " + e);
				}
				listener.onIabSetupFinished(log(result));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Later calls report ERROR_NOT_SET_UP until the service reconnects, which reruns
				// the support check and calls the setup listener again.
				mService = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		boolean bound;
		try {
			// A refused bind and a SecurityException both count as unavailable; the listener is
			// then called synchronously, before startSetup returns.
			bound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		if (!bound) {
			unbind();
			listener.onIabSetupFinished(log(new IabResult(ERROR_NOT_SET_UP, "Billing service unavailable")));
		}
	}

	/** Unbinds the billing service; the helper is not usable afterwards. */
	public void dispose() {
		// The flag goes first, so answers already queued on the main looper find it set.
		mDisposed = true;
		unbind();
		mService = null;
		mPurchaseListener = null;
	}

	private void unbind() {
		try {
			// unbindService throws IllegalArgumentException for an unknown connection, as after a
			// failed bind, so dispose can run more than once.
			if (mConnection != null)
				mContext.unbindService(mConnection);
		} catch (IllegalArgumentException e) {
			// It was never registered.
		}
		mConnection = null;
	}

	/**
	 * Reads the owned purchases whose signature verifies and, when asked, the details of them and of
	 * moreSkus. On failure the listener still gets an inventory, holding what was read.
	 */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		// Read on the calling thread; the worker keeps this copy even if dispose clears the field
		// meanwhile.
		final IInAppBillingService service = mService;
		final String pkg = mContext.getPackageName();
		new Thread(() -> {
			Inventory inv = new Inventory();
			IabResult result;
			try {
				int response = service == null ? ERROR_NOT_SET_UP : queryPurchases(service, pkg, inv);
				// Details are fetched only after a successful purchase read, since their sku list
				// starts from the owned purchases.
				if (response == OK && querySkuDetails)
					response = querySkuDetails(service, pkg, inv, moreSkus);
				result = new IabResult(response, response == OK ? "Inventory refreshed" : "Inventory not refreshed");
			} catch (JSONException e) {
				result = new IabResult(ERROR_BAD_RESPONSE, "Inventory: " + e);
			} catch (Exception e) {
				result = new IabResult(ERROR_REMOTE, "Inventory: " + e);
			}
			IabResult answer = result;
			// inv is delivered even on failure, holding whatever was read before it.
			post(() -> listener.onQueryInventoryFinished(log(answer), inv));
		}, TAG).start();
	}

	private int queryPurchases(IInAppBillingService service, String pkg, Inventory inv) throws Exception {
		String continuation = null;
		// Owned purchases come in pages; each answer's continuation token asks for the next, and a
		// missing or empty token ends the loop.
		do {
			Bundle owned = service.getPurchases(API, pkg, INAPP, continuation);
			int response = responseOf(owned);
			if (response != OK)
				return response;
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// Data and signatures pair by index, so a missing list or unequal sizes fail the whole
			// query.
			if (data == null || signatures == null || data.size() != signatures.size())
				return ERROR_BAD_RESPONSE;
			for (int i = 0; i < data.size(); i++) {
				// A purchase whose signature fails is only logged and skipped, and the query still
				// succeeds; Inventory keys by sku, so a repeated sku keeps the later purchase.
				if (verify(data.get(i), signatures.get(i)))
					inv.addPurchase(new Purchase(data.get(i), signatures.get(i)));
				else
					Log.e(TAG, "Owned purchase left out, its signature does not verify: " + data.get(i));
			}
			continuation = owned.getString("INAPP_CONTINUATION_TOKEN");
		} while (continuation != null && !continuation.isEmpty());
		return OK;
	}

	private int querySkuDetails(IInAppBillingService service, String pkg, Inventory inv, List<String> moreSkus)
			throws Exception {
		ArrayList<String> skus = new ArrayList<String>();
		// Owned skus plus moreSkus without duplicates: owned [a] with moreSkus [a, b] sends [a,
		// b].
		for (Purchase purchase : inv.getAllPurchases())
			skus.add(purchase.getSku());
		if (moreSkus != null)
			for (String sku : moreSkus)
				if (!skus.contains(sku))
					skus.add(sku);
		// With nothing to ask for, no remote call is made and the result is OK.
		if (skus.isEmpty())
			return OK;
		Bundle request = new Bundle();
		request.putStringArrayList("ITEM_ID_LIST", skus);
		Bundle details = service.getSkuDetails(API, pkg, INAPP, request);
		int response = responseOf(details);
		ArrayList<String> list = response == OK ? details.getStringArrayList("DETAILS_LIST") : null;
		// An OK answer lacking DETAILS_LIST is a bad response; a non-OK answer passes its own code
		// through.
		if (list == null)
			return response == OK ? ERROR_BAD_RESPONSE : response;
		for (String json : list)
			inv.addSkuDetails(new SkuDetails(json));
		return OK;
	}

	/** Starts the store's buy screen, whose result comes back through handleActivityResult. */
	@SuppressWarnings("deprecation") // Bundle.getParcelable(String, Class) needs API 33
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		IInAppBillingService service = mService;
		IabResult failure;
		try {
			Bundle buy = service == null ? null : service.getBuyIntent(API, mContext.getPackageName(), sku, INAPP, "");
			int response = service == null ? ERROR_NOT_SET_UP : responseOf(buy);
			PendingIntent intent = response == OK ? (PendingIntent) buy.getParcelable("BUY_INTENT") : null;
			if (intent != null) {
				// Stored before the screen starts, since handleActivityResult matches the result
				// against them.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				act.startIntentSenderForResult(intent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				log(new IabResult(OK, "Buy screen started for " + sku));
				return;
			}
			failure = new IabResult(response == OK ? ERROR_BAD_RESPONSE : response, "Unable to buy " + sku);
		} catch (Exception e) {
			// The launch may have thrown after the listener was stored; clearing it keeps a later
			// activity result from answering this failed purchase again.
			mPurchaseListener = null;
			failure = new IabResult(ERROR_REMOTE, "Unable to buy " + sku + ": " + e);
		}
		// Failures are reported synchronously on the caller's thread, with no purchase.
		listener.onIabPurchaseFinished(log(failure), null);
	}

	/** Handles the buy screen's result; false when requestCode is not the pending purchase's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// A result for another request code is left to the caller's other handlers.
		if (listener == null || requestCode != mRequestCode)
			return false;
		// Cleared before the listener runs, so each launch is answered at most once.
		mPurchaseListener = null;
		Bundle extras = data == null ? null : data.getExtras();
		int response = responseOf(extras);
		IabResult result;
		Purchase purchase = null;
		// Cancel wins over any response code; a RESULT_OK without extras gets ERROR_BAD_RESPONSE
		// from responseOf and fails, so the success branch always has extras.
		if (resultCode == Activity.RESULT_CANCELED)
			result = new IabResult(USER_CANCELED, "User cancelled");
		else if (resultCode != Activity.RESULT_OK || response != OK)
			result = new IabResult(response == OK ? ERROR_BAD_RESPONSE : response, "Purchase failed, result " + resultCode);
		else {
			String json = extras.getString("INAPP_PURCHASE_DATA");
			String signature = extras.getString("INAPP_DATA_SIGNATURE");
			try {
				// Built before verifying, so a listener given ERROR_VERIFICATION still gets the
				// parsed purchase; missing or malformed data gives ERROR_BAD_RESPONSE and no
				// purchase.
				purchase = new Purchase(json, signature);
				result = verify(json, signature) ? new IabResult(OK, "Purchase successful")
						: new IabResult(ERROR_VERIFICATION, "Signature verification failed");
			} catch (JSONException e) {
				result = new IabResult(ERROR_BAD_RESPONSE, "Bad purchase data: " + json);
			}
		}
		listener.onIabPurchaseFinished(log(result), purchase);
		return true;
	}

	/** Consumes the purchase so its item can be bought again; listener may be null. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IInAppBillingService service = mService;
		final String pkg = mContext.getPackageName();
		new Thread(() -> {
			String token = purchase == null ? null : purchase.getToken();
			IabResult result;
			try {
				int response = service == null ? ERROR_NOT_SET_UP
						: token == null || token.isEmpty() ? ERROR_NO_TOKEN : service.consumePurchase(API, pkg, token);
				result = new IabResult(response, (response == OK ? "Consumed " : "Not consumed ") + token);
			} catch (Exception e) {
				result = new IabResult(ERROR_REMOTE, "Not consumed " + token + ": " + e);
			}
			// Logged on the worker even when there is no listener to post it to.
			IabResult answer = log(result);
			if (listener != null)
				post(() -> listener.onConsumeFinished(purchase, answer));
		}, TAG).start();
	}

	private void post(Runnable answer) {
		mMainHandler.post(() -> {
			// Answers queued before dispose are dropped if they reach the main thread after it.
			if (!mDisposed)
				answer.run();
		});
	}

	/** The store leaves RESPONSE_CODE out when it is OK, and may send it as a long. */
	@SuppressWarnings("deprecation")
	private static int responseOf(Bundle bundle) {
		// A null bundle falls to the non-number case and yields ERROR_BAD_RESPONSE; a missing key
		// yields OK, and a long 7 yields 7.
		Object code = bundle == null ? "" : bundle.get("RESPONSE_CODE");
		return code == null ? OK : code instanceof Number ? ((Number) code).intValue() : ERROR_BAD_RESPONSE;
	}

	/** Whether signature is data's SHA1withRSA signature under the public key; never throws. */
	private boolean verify(String data, String signature) {
		// A missing key, data or signature fails without touching the crypto classes.
		if (mPublicKey == null || mPublicKey.isEmpty() || data == null || signature == null || signature.isEmpty())
			return false;
		try {
			// The key is a base64 X.509 RSA public key, and the signature is checked over the
			// UTF-8 bytes of data as the store sent them.
			byte[] key = Base64.decode(mPublicKey, Base64.DEFAULT);
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
			verifier.update(data.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Signature not verified: " + e);
			return false;
		}
	}

	/** Logs a failure always, a success only with debug logging; returns result. */
	private IabResult log(IabResult result) {
		// Returning result lets callers log it and pass it on in one expression.
		if (result.isFailure())
			Log.e(TAG, result.toString());
		else if (mDebug)
			Log.d(TAG, result.toString());
		return result;
	}
}
