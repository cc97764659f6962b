/*
 * Connects in-app billing through IabHelper to native code. initIAP creates the helper and starts
 * setup. After a successful setup, the inventory for product ids read from string resources is
 * queried. When that query finishes, owned purchases are consumed and purchasing is enabled.
 * purchaseItem launches a purchase flow. The host must forward activity results to
 * onActivityResult, and outcomes reach native code from onIabPurchaseFinished. State is static and
 * is shared with the static methods through sInstance.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.Resources;

import org.cocos2dx.lib.util.IabHelper;
import org.cocos2dx.lib.util.IabResult;
import org.cocos2dx.lib.util.Inventory;
import org.cocos2dx.lib.util.Purchase;

public class IapWrapper implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener,
								   IabHelper.QueryInventoryFinishedListener, PreferenceManager.OnActivityResultListener {

	private static Activity sActivity;
	
	private static String m_iap_key;
	
	private static IabHelper m_billingHelper;
	private static Inventory m_inventory;
	
	private static boolean 	m_can_handle_purchase;
	private static IapWrapper sInstance;
	
	public void initIAP(Activity activity, String iap_key){
		
		sActivity	= 	activity;
	
		m_iap_key 				=	iap_key;
		m_can_handle_purchase 	=	false;
		 System.out.println(iap_key);
		m_billingHelper 		= 	new IabHelper(sActivity, m_iap_key);
		
		m_billingHelper.enableDebugLogging(true);
		m_billingHelper.startSetup(this);
		
		sInstance = this;
	}
	
	@Override
	public void onIabSetupFinished(IabResult result) {
		if(result.isSuccess()) {
			// Only after a successful setup is the inventory queried, with the details of the
			// game's products; on failure purchases remain disabled.
			List<String> skus = new ArrayList<String>();
			// Builds twelve resource names, iap_limited_offer1..6 then iap_regular_offer1..6. A
			// name with no string resource adds null to the list.
			for (String offer : new String[] { "iap_limited_offer", "iap_regular_offer" })
				for (int i = 1; i <= 6; i++)
					skus.add(Resources.getString(offer + i, sActivity));
			m_billingHelper.queryInventoryAsync(true, skus, this);
		}
	}
	
	public static void purchaseItem(String itemId){
		 
		if(m_can_handle_purchase) {
			// 123 is the request code the purchase flow's activity result comes back with.
			m_billingHelper.launchPurchaseFlow(sActivity, itemId , 123, sInstance);
        }
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("Handle Activity result");
		// The host activity must call this from its own onActivityResult; the return value says
		// whether the helper handled the result.
		return m_billingHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onIabPurchaseFinished(IabResult result,
			Purchase info) {
		if(result.isFailure())
		{
			// On failure, native code is told only when purchase info is present.
			if (info != null)
				nativePurchaseFail(info.getSku());

        } else {
        	if (info != null)
        		nativePurchaseSuccess(info.getSku());
        	
        	
        	// Each successful purchase is consumed at once, so the same item can be bought again.
        	m_billingHelper.consumeAsync(info, null);
        }
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv) {
		List<Purchase> purchaseList = inv.getAllPurchases();
		
		for(int i=0; i < purchaseList.size(); i++) {
			// Purchases still owned at startup are consumed, leaving none in the owned state.
			m_billingHelper.consumeAsync(purchaseList.get(i), null);
		}
		m_inventory = inv;
		// Purchasing is enabled only here, so purchaseItem does nothing until the inventory query
		// completes.
		m_can_handle_purchase = true;
	}
	
	public void disposeBillingHelper() {
		if(m_billingHelper != null)
			m_billingHelper.dispose();
		
		m_billingHelper = null;
	}
	
	public static String getPriceItem(String itemID) {
		// Returns an empty string while the inventory has not loaded.
		return m_inventory == null ? "" : m_inventory.getSkuDetails(itemID).getPrice();
	}
	
	/**
	 * Implemented in native code and called with the purchased sku.
	 */
	private static native void nativePurchaseSuccess(String sku);
	private static native void nativePurchaseFail(String sku);

}
