/* Stand-in for Google Mobile Ads' ad size, in dp and pixels. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);
	/** Full width, and a height picked for the screen. */
	public static final AdSize SMART_BANNER = new AdSize(-1, 0);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidthInPixels(Context context) {
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		return width < 0 ? m.widthPixels : Math.round(width * m.density);
	}

	/** A smart banner is 32, 50 or 90 dp high for a screen up to 400, up to 720 or over 720 dp high. */
	public int getHeightInPixels(Context context) {
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		float screen = m.heightPixels / m.density;
		int dp = height > 0 ? height : screen <= 400 ? 32 : screen <= 720 ? 50 : 90;
		return Math.round(dp * m.density);
	}

	@Override
	public String toString() {
		return this == SMART_BANNER ? "SMART_BANNER" : width + "x" + height;
	}
}
