/*
 * Configures Google Analytics for an activity and sends event hits through a tracker that is
 * created once and then cached. Start stores the context and reports the activity start.
 * InitProperty stores the property id and enables TrackAppEvent. getTracker needs both values, so
 * both must run before the first event. Stop reports the activity stop using the stored context.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticWrapper {
	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 */
	public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	private static boolean sInitialized = false;
	private static Context sContext;
	private static String sProperty_id;
	
	/**
	 * Each key gets its own tracker, but every tracker is built from the same sProperty_id.
	 */
	public static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	public static void Start(Context context)
	{
		sContext=context;
		
		// The cast requires the context passed to Start to be an Activity; any other context
		// throws ClassCastException.
		GoogleAnalytics.getInstance(sContext).reportActivityStart(
		        (Activity) sContext);
		GoogleAnalytics.getInstance(sContext).getLogger()
		        .setLogLevel(Logger.LogLevel.VERBOSE);
		GoogleAnalytics.getInstance(sContext).setDryRun(false);
		// Hits are batched locally and dispatched every 30 seconds.
		GoogleAnalytics.getInstance(sContext).setLocalDispatchPeriod(30);
	}
	
	public static void InitProperty(String property_id)
	{
		sProperty_id=property_id;
		sInitialized = true;
	}
	
	public static void Stop()
	{
		GoogleAnalytics.getInstance(sContext).reportActivityStop(
        (Activity) sContext);
	}
	
	// Creates the tracker for the given id on first use and caches it.
	static synchronized Tracker getTracker(TrackerName trackerId) {
		
        // The tracker takes the property id current at its first use, so a later InitProperty call
        // does not change a tracker that already exists.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(sContext);
            Tracker t = analytics.newTracker(sProperty_id);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
	
	
	public static void TrackAppEvent(String category, String action, String label )
	{
		// Until InitProperty has run, events are dropped silently.
		if( sInitialized ) {
			System.out.println("TTTTTTTTTTTTTTTTTTTTT TRACKING" + sProperty_id);
			Tracker t = getTracker(TrackerName.APP_TRACKER);
			t.send(new HitBuilders.EventBuilder().setCategory(action).setAction(label).setLabel("").build());
   		}
	}

}
