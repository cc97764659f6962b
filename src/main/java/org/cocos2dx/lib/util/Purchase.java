package org.cocos2dx.lib.util;

import org.json.JSONException;
import org.json.JSONObject;

/** An owned in-app item, as the store's signed purchase JSON describes it. */
public class Purchase {

	private final String mSku;
	private final String mToken;

	/**
	 * The signature is not kept. A missing productId or purchaseToken throws JSONException.
	 */
	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		// Null data throws JSONException, so callers' JSON handling covers it.
		if (jsonPurchaseInfo == null)
			throw new JSONException("No purchase data");
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		mSku = json.getString("productId");
		mToken = json.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}
}
