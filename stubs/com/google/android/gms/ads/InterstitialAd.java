/*
 * Stand-in for Google's Mobile Ads SDK: a full-screen ad. It fetches nothing; loadAd readies one
 * ad and show() puts it up as a plain full-screen placeholder until the user closes it.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {
	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		View placeholder = new View(context);
		placeholder.setBackgroundColor(Color.rgb(0, 120, 215));
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (adListener != null) {
					adListener.onAdClosed();
				}
			}
		});
		dialog.show();
	}
}
