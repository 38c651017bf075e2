/* Stand-in for Alimama's MMU ad SDK: its entry point, which puts attached ad slots into play. */
package com.alimama.mobile.sdk.config;

public class MmuSDK {
	public void attach(MmuProperties properties) {
		properties.attached();
	}
}
