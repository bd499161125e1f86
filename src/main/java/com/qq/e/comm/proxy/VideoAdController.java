/*
 * Video ad that is loaded and shown, and can be asked for its expiry timestamp and whether it has
 * been shown.
 */
package com.qq.e.comm.proxy;

public abstract interface VideoAdController {
	void loadAd();

	void showAd();

	long getExpireTimestamp();

	boolean hasShown();
}
