/* Stand-in for the AdMob adapter: names whom extras are for. */
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the real adapter; requests use only its name.
 */
public class AdMobAdapter {
}
