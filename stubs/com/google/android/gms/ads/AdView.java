/* Stand-in for Google Mobile Ads' banner: a placeholder of the ad's size. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener = new AdListener() {};
	private boolean loaded;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/** Answers on the main looper, unless the view is destroyed by then. */
	public void loadAd(AdRequest request) {
		Log.i(MobileAds.TAG, "banner loadAd " + adUnitId + " " + adSize + " " + request);
		// Nothing is fetched: the answer comes on the main looper's next turn, loaded for any
		// non-empty ad unit id.
		MobileAds.post(() -> {
			if (!destroyed) {
				loaded = MobileAds.loads("banner", adUnitId);
				invalidate();
				MobileAds.tell(adListener, loaded);
			}
		});
	}

	public void resume() {
		Log.i(MobileAds.TAG, "banner resume");
	}

	public void pause() {
		Log.i(MobileAds.TAG, "banner pause");
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
		Log.i(MobileAds.TAG, "banner destroy");
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (adSize == null) {
			super.onMeasure(widthSpec, heightSpec);
			return;
		}
		Context c = getContext();
		setMeasuredDimension(resolveSize(adSize.getWidthInPixels(c), widthSpec),
				resolveSize(adSize.getHeightInPixels(c), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A loaded banner draws a grey box with the text Ad, not a real creative.
		if (loaded) {
			canvas.drawColor(Color.LTGRAY);
			canvas.drawText("Ad", 4, getHeight() / 2, new Paint());
		}
	}
}
