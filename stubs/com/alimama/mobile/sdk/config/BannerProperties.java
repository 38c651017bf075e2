/*
 * Stand-in for Alimama's MMU ad SDK: a banner slot. Once attached, its ad is a plain placeholder
 * in a solid colour that fills the container.
 */
package com.alimama.mobile.sdk.config;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.alimama.listener.MMUListener;

public class BannerProperties extends MmuProperties {
	private final ViewGroup container;
	private MMUListener listener;

	public BannerProperties(Activity activity, String slotId, ViewGroup container) {
		super(activity, slotId);
		this.container = container;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public void setStretch(boolean stretch) {
	}

	public void setMMUListener(MMUListener listener) {
		this.listener = listener;
	}

	@Override
	void attached() {
		listener.onInitFinish();
		listener.onRequestAd();
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.rgb(220, 40, 40));
		int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
		container.addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		listener.onReceiveAd(container);
	}
}
