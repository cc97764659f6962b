package org.cocos2dx.lib.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The owned purchases and the product details a query found, by sku. */
public class Inventory {

	/**
	 * One purchase per sku, and a later one for the same sku replaces the earlier. Insertion order
	 * is kept, so getAllPurchases follows the store's order.
	 */
	private final Map<String, Purchase> mPurchases = new LinkedHashMap<String, Purchase>();
	private final Map<String, SkuDetails> mDetails = new HashMap<String, SkuDetails>();

	public List<Purchase> getAllPurchases() {
		// Callers get a copy, so changing the list leaves the inventory alone.
		return new ArrayList<Purchase>(mPurchases.values());
	}

	/** The details of the sku, or null when the query did not return them. */
	public SkuDetails getSkuDetails(String sku) {
		return mDetails.get(sku);
	}

	void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}

	void addSkuDetails(SkuDetails details) {
		mDetails.put(details.getSku(), details);
	}
}
