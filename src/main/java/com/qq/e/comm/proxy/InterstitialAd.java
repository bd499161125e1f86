/*
 * Interstitial ad loaded by loadAd or loadFullScreenAd and then shown in an Activity, as a popup
 * or full screen; the listener and the download-confirmation policy have their own setters.
 */
package com.qq.e.comm.proxy;

import android.app.Activity;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.listener.ADListener;

public abstract interface InterstitialAd {
	void show(Activity activity);

	void showFullScreenAd(Activity activity);

	void loadAd();

	void loadFullScreenAd();

	void showAsPopup();

	void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downAPPConfirmPolicy);

	void destory();

	void setAdListener(ADListener listener);

	void show();
}
