package com.altedex.majiang;

import android.app.Application;

import com.alimama.mobile.sdk.config.MmuProperties;
import com.alimama.mobile.sdk.config.MmuSDK;

/**
 * The app's Application. It sets up the MMU ad SDK once for the app, and Majiang attaches each of
 * its MMU ad slots to it.
 */
public class GameApplication extends Application {
	private static GameApplication instance;
	private MmuSDK mmuSDK;

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mmuSDK = new MmuSDK();
	}

	public void attach(MmuProperties properties) {
		mmuSDK.attach(properties);
	}
}
