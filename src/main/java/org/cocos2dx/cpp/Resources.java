/*
 * Looks up resources of the running application by name, resolving its Resources object through
 * the PackageManager on every call. Each method turns any failure into a plain result: null for
 * strings, 0 for identifiers.
 */
package org.cocos2dx.cpp;

import android.content.Context;

/* Looks up resources by name in the application's own package,
 * using the application context.
 */

public class Resources {

    public static String getString(String name, Context ctx) {
    	String packageName = null;
        android.content.res.Resources res = null;
        // Any exception while fetching the package resources is swallowed and leaves res null, so
        // callers get null or 0 instead of an exception.
        try {
        	packageName = ctx.getApplicationContext().getPackageName();
	        res = ctx.getApplicationContext().getPackageManager()
	          .getResourcesForApplication(packageName);
        } catch (Exception e) {
        	// No op
        } 
		if (res != null) {
			// get String
			int id = res.getIdentifier(name, "string", packageName);
			// getIdentifier returns 0 when no string has that name, so 0 is the "not found" marker
			// here.
			if(id != 0) {
				return res.getString(id);
			}
		}
		return null;
	}
	
	public static int getLayout(String name, Context ctx) {
		android.content.res.Resources res = null;
		String packageName = null;
        try {
        	packageName = ctx.getApplicationContext().getPackageName();
			res = ctx.getApplicationContext().getPackageManager()
	          .getResourcesForApplication(packageName);
        } catch (Exception e) {
        	// No op
        } 
		if (res != null) {
			// Returns 0 both when no layout has that name and when the resources could not be
			// loaded, so callers cannot tell the two cases apart.
			return res.getIdentifier(name, "layout", packageName);
		}
		return 0;
	}
	
	public static int getXML(String name, Context ctx) {
		android.content.res.Resources res = null;
		String packageName = null;
        try {
        	packageName = ctx.getApplicationContext().getPackageName();
			res = ctx.getApplicationContext().getPackageManager()
	          .getResourcesForApplication(packageName);
        } catch (Exception e) {
        	// No op
        } 
		if (res != null) {
			return res.getIdentifier(name, "xml", packageName);
		}
		return 0;
	}
	
	public static int getDrawable(String name, Context ctx) {
		android.content.res.Resources res = null;
		String packageName = null;
        try {
        	packageName = ctx.getApplicationContext().getPackageName();
			res = ctx.getApplicationContext().getPackageManager()
	          .getResourcesForApplication(packageName);
        } catch (Exception e) {
        	// No op
        } 
		if (res != null) {
			return res.getIdentifier(name, "drawable", packageName);
		}
		return 0;
	}
	
}
