/* Stand-in for Alimama's MMU ad SDK: an interstitial slot, shown through its controller. */
package com.alimama.mobile.sdk.config;

import android.app.Activity;

import com.alimama.listener.MMUInterstitialListener;

public class InsertProperties extends MmuProperties {
	MMUInterstitialListener listener;
	private final InsertController<InsertProperties> controller = new InsertController<InsertProperties>(this);

	public InsertProperties(Activity activity, String slotId) {
		super(activity, slotId);
	}

	public void setShowMask(boolean showMask) {
	}

	public void setCanThrough(boolean canThrough) {
	}

	public void setMMUInterstitialListener(MMUInterstitialListener listener) {
		this.listener = listener;
	}

	public InsertController<InsertProperties> getController() {
		return controller;
	}

	@Override
	void attached() {
		controller.attached = true;
		listener.onInitFinish();
	}
}
