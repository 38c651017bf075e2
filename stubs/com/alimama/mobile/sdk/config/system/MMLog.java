/* Stand-in for Alimama's MMU ad SDK: its log, written to Android's. */
package com.alimama.mobile.sdk.config.system;

import android.util.Log;

public class MMLog {
	public static void i(String message) {
		Log.i("MMU", message);
	}
}
