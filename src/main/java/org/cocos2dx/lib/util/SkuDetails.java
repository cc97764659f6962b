package org.cocos2dx.lib.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's listing in the store: its id and localized price. */
public class SkuDetails {

	private final String mSku;
	private final String mPrice;

	public SkuDetails(String json) throws JSONException {
		if (json == null)
			throw new JSONException("No details");
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		// The price is optional and is "" when absent, while productId is required.
		mPrice = o.optString("price");
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}
}
