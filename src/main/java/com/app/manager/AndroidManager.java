/*
 * Static bridge between the game's native side and Android, reached through the shared
 * AppActivity.mActivity, which must already be set before any method here runs. It opens this
 * app's store page or any URL, turns a numeric product index into a product id read from string
 * resources and hands it to AppActivity.purchase, and forwards a purchase's completion or
 * cancellation back to native code through jniOnComplete and jniOnCancel.
 */
package com.app.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dovemobi.tirtajaya.games.tahu.bulat.attack.R;

import org.cocos2dx.cpp.AppActivity;

public class AndroidManager {  

	public static void rateApp(){	
		 final Uri uri = Uri.parse("market://details?id=" + AppActivity.mActivity.getApplicationContext().getPackageName());
		 Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		 // The intent is started from the application context rather than an activity, which
		 // Android only allows with FLAG_ACTIVITY_NEW_TASK.
		 goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 try {
		     AppActivity.mActivity.getApplicationContext().startActivity(goToMarket);
		 } catch (ActivityNotFoundException e) {
			 Toast.makeText(AppActivity.mActivity.getApplicationContext(), "Link does not work!", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void openUrl(String openURL)
	{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(openURL));
			// Unlike rateApp, this starts from the activity and catches nothing, so an
			// ActivityNotFoundException reaches the caller.
			AppActivity.mActivity.startActivity(i);
	}
	
	public static void buyProduct(int id)
	{
		Log.v("hackyhack", "Buy Product" + id);
		// Indices 0–2 map to limited offers 1–3, 3–5 to regular offers 1–3, 6–8 to limited offers
		// 4–6 and 9–11 to regular offers 4–6; for example, id 7 buys iap_limited_offer5. Any other
		// id is only logged.
		switch (id) {
		case 0:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_limited_offer1));
			break;
		case 1:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_limited_offer2));
			break;
		case 2:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_limited_offer3));
			break;
		case 3:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_regular_offer1));
			break;
		case 4:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_regular_offer2));
			break;
		case 5:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_regular_offer3));
			break;
		case 6:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_limited_offer4));
			break;
		case 7:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_limited_offer5));
			break;
		case 8:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_limited_offer6));
			break;
		case 9:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_regular_offer4));
			break;
		case 10:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_regular_offer5));
			break;
		case 11:
			AppActivity.purchase(AppActivity.mActivity.getString(R.string.iap_regular_offer6));
			break;
		default:
			break;
		}
		
	}
	
	public static void onComplete(String feature_id)
	{
		// The feature id is passed unchanged to the native side.
		jniOnComplete(feature_id);
	}
	
	public static void onCancel()
	{
		jniOnCancel();
	}
		
	public static native void jniOnComplete(String feature_id);
	public static native void jniOnCancel();
}
