/*
 * Stand-in for Alimama's MMU ad SDK: the settings of one ad slot. Once attached to the SDK, the
 * slot's ad is in play. The stand-in fetches nothing and counts nothing, so its refresh and
 * accounting settings change nothing.
 */
package com.alimama.mobile.sdk.config;

import android.app.Activity;

public abstract class MmuProperties {
	public enum ACCT {
		VIEW
	}

	final Activity activity;

	MmuProperties(Activity activity, String slotId) {
		this.activity = activity;
	}

	public void setManualRefresh(boolean manualRefresh) {
	}

	public void setAcct(ACCT acct) {
	}

	/** Called by the SDK when the slot is attached to it. */
	abstract void attached();
}
