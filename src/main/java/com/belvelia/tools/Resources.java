/*
 * Resolves resources of the app's own package by name at runtime rather than through generated R
 * constants. Each method gets the application's package name and its Resources from the
 * PackageManager. It then calls getIdentifier for a single resource type: string, layout, xml or
 * drawable. Failures are swallowed: getString yields null and the other methods yield 0 when the
 * resources cannot be obtained or the name does not exist.
 */
package com.belvelia.tools;

import android.content.Context;

public class Resources {
        
    public static String getString(final String name, final Context context)
    {
        String val = null;

        android.content.res.Resources res = null;

        String packageName = null;

        // Any exception here, including the package not being found, leaves res null and the
        // lookup falls through to the not-found result.
        try {
            packageName = context.getApplicationContext().getPackageName();

            res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
        } catch (final Exception e) {
        }

        if (res != null)
        {
            // For example, the name "chartboost_app_id" resolves to the same id as
            // R.string.chartboost_app_id, or 0 when no such string exists.
            final int id = res.getIdentifier(name, "string", packageName);

            // getIdentifier returns 0 for an unknown name, so val stays null.
            if (id != 0)
            {
                val = res.getString(id);
            }
        }

        return val;
    }
    
    public static int getLayout(final String name, final Context context){
    	android.content.res.Resources res = null;

        String packageName = null;

        try {
            packageName = context.getApplicationContext().getPackageName();

            res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
        } catch (final Exception e) {
        }
        
        // Returning 0 makes a missing Resources indistinguishable from a name that does not exist.
        if(res == null)
        	return 0;
        
        return res.getIdentifier(name, "layout", packageName);
    }
    
    public static int getXML(final String name, final Context context){
    	android.content.res.Resources res = null;

        String packageName = null;

        try {
            packageName = context.getApplicationContext().getPackageName();

            res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
        } catch (final Exception e) {
        }
        
        if(res == null)
        	return 0;
        
        return res.getIdentifier(name, "xml", packageName);
    }
    
    public static int getDrawable(final String name, final Context context){
    	android.content.res.Resources res = null;

        String packageName = null;

        try {
            packageName = context.getApplicationContext().getPackageName();

            res = context.getApplicationContext().getPackageManager().getResourcesForApplication(packageName);
        } catch (final Exception e) {
        }
        
        if(res == null)
        	return 0;
        
        return res.getIdentifier(name, "drawable", packageName);
    }
}
