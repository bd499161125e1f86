/*
 * Callbacks for interstitial ad events, from receipt and failure through display, click and close.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public interface InterstitialListener {
    void onAdExposure();

	void onAdClosed();

	void onAdClicked();

	void onAdLeftApplication();

	void onAdOpened();

	void onAdReceived();

    void onFailed(AdError error);
}
