/* Stand-in for Alimama's MMU ad SDK: the events of an interstitial. */
package com.alimama.listener;

public interface MMUInterstitialListener {
	void onInitFinish();

	void onInterstitialReadyed();

	void onInterstitialFailed();

	boolean onInterstitialStaleDated();

	void onShowInterstitialScreen();

	void onInterstitialClickAd();

	boolean onInterstitialClickCloseButton();

	void onInterstitialCloseAd(boolean b);
}
