package com.qq.e.comm.proxy;

public abstract interface VideoAdController {
	void loadAd();

	void showAd();

	/**
	 * hasShown reports whether showAd has already run for the loaded ad.
	 */
	long getExpireTimestamp();

	boolean hasShown();
}
