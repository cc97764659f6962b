// A stand-in for the Play store's billing service: answers unpaid, and owns a purchase only when a test reports one.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStore extends IInAppBillingService.Stub {

	private static final String INAPP = "inapp";
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final int OK = 0;
	private static final int BILLING_UNAVAILABLE = 3;
	private static final int ITEM_UNAVAILABLE = 4;
	private static final int DEVELOPER_ERROR = 5;
	private static final int ITEM_NOT_OWNED = 8;
	/** The store signs nothing: every signature is base64 of "unsigned". */
	private static final String UNSIGNED = "dW5zaWduZWQ=";

	private final Context mContext;
	private final Set<String> mProducts;
	/** Owned purchases' JSON by purchase token. */
	private final Map<String, String> mOwned = new LinkedHashMap<String, String>();
	private int mTokens;

	public BillingStore(Context context, String... productIds) {
		mContext = context;
		mProducts = Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList(productIds)));
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && INAPP.equals(type) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		// Only ITEM_ID_LIST is read, and every known product gets the same price of $0.99, unlike
		// Play, which gives each product its own price.
		ArrayList<String> ids = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
		if (!INAPP.equals(type))
			return response(BILLING_UNAVAILABLE);
		if (ids == null)
			return response(DEVELOPER_ERROR);
		ArrayList<String> details = new ArrayList<String>();
		for (String id : ids)
			if (mProducts.contains(id))
				details.add(json("productId", id, "type", INAPP, "price", "$0.99", "title", id));
		Bundle answer = response(OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		// developerPayload is dropped, so the purchase data from reportPurchase never carries it,
		// whereas Play returns it in the purchase data.
		if (!INAPP.equals(type) || !mProducts.contains(sku))
			return response(ITEM_UNAVAILABLE);
		// The buy screen answers cancelled: the store delivers no result, a test delivers it (see reportPurchase).
		Intent screen = new Intent("com.android.vending.billing.BUY").setData(Uri.fromParts("sku", sku, null));
		Bundle answer = response(OK);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, screen, PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		if (!INAPP.equals(type))
			return response(BILLING_UNAVAILABLE);
		// All owned purchases come in one answer, and continuationToken is ignored. Neither
		// INAPP_PURCHASE_ITEM_LIST nor INAPP_CONTINUATION_TOKEN is returned, though Play's answer
		// can carry both.
		ArrayList<String> data = new ArrayList<String>(mOwned.values());
		ArrayList<String> signatures = new ArrayList<String>(Collections.nCopies(data.size(), UNSIGNED));
		Bundle answer = response(OK);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return mOwned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
	}

	/**
	 * Records a purchase of sku (one of the store's products) as owned and returns the result data
	 * its buy screen would give with RESULT_OK. The signature is the store's unsigned one.
	 */
	public synchronized Intent reportPurchase(String sku) {
		if (!mProducts.contains(sku))
			throw new IllegalArgumentException("Not a product of this store: " + sku);
		String token = "stand-in-token-" + (++mTokens);
		String json = json("productId", sku, "purchaseToken", token, "packageName", mContext.getPackageName());
		mOwned.put(token, json);
		return new Intent().putExtra(RESPONSE_CODE, OK).putExtra("INAPP_PURCHASE_DATA", json)
				.putExtra("INAPP_DATA_SIGNATURE", UNSIGNED);
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt(RESPONSE_CODE, code);
		return bundle;
	}

	private static String json(String... namesAndValues) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2)
				o.put(namesAndValues[i], namesAndValues[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o.toString();
	}
}
