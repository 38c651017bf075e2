/* Stand-in for Alimama's MMU ad SDK: the events of a banner. */
package com.alimama.listener;

import android.view.ViewGroup;

public interface MMUListener {
	void onInitFinish();

	void onRequestAd();

	void onReceiveAd(ViewGroup adView);

	void onFailedReceiveAd();

	void onClickAd();

	boolean onCloseAd();
}
