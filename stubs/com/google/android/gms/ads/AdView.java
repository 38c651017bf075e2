/*
 * Stand-in for Google's Mobile Ads SDK: a banner. It fetches nothing; a loaded ad is a plain
 * placeholder in a solid colour at the ad size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		setBackgroundColor(Color.rgb(255, 160, 0));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!loaded) {
			setMeasuredDimension(0, 0);
			return;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = adSize.width < 0 ? metrics.widthPixels : Math.round(adSize.width * metrics.density);
		setMeasuredDimension(width, Math.round(adSize.height * metrics.density));
	}
}
