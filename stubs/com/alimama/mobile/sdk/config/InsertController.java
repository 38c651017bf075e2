/*
 * Stand-in for Alimama's MMU ad SDK: what loads and shows an interstitial slot's ad. It fetches
 * nothing; loadAd readies one ad once the slot is attached, and show puts it up as a plain
 * full-screen placeholder until the user closes it.
 */
package com.alimama.mobile.sdk.config;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InsertController<T extends InsertProperties> {
	private final T properties;
	boolean attached;
	private boolean ready;

	InsertController(T properties) {
		this.properties = properties;
	}

	public void loadAd() {
		if (attached) {
			ready = true;
			properties.listener.onInterstitialReadyed();
		}
	}

	/** The stand-in has no display options for the flag to choose between. */
	public void show(boolean flag) {
		if (!ready) {
			return;
		}
		ready = false;
		View placeholder = new View(properties.activity);
		placeholder.setBackgroundColor(Color.rgb(40, 160, 70));
		Dialog dialog = new Dialog(properties.activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				properties.listener.onInterstitialCloseAd(false);
			}
		});
		properties.listener.onShowInterstitialScreen();
		dialog.show();
	}
}
