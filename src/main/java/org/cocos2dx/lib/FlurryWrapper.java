/*
 * Wraps Flurry session start and stop and single-parameter event logging. sInitialized is set by
 * Start and never cleared, and it gates Stop and event logging, so calls made before Start do
 * nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryWrapper {
	
	private static boolean sInitialized = false;
	
	public static void Start(Context context, String api_key) {
		FlurryAgent.onStartSession(context, api_key);
		sInitialized = true;
	}
	
	public static void Stop(Context context){
		if( sInitialized )
			FlurryAgent.onEndSession(context);
	}
	
	public static void FlurryTrackOneParam(String eventID, String paramName, String param){
		if( sInitialized ) {
			Map<String, String> params = new HashMap<String, String>();
			params.put(paramName, param);
			FlurryAgent.logEvent(eventID, params);
		}
	}
}
