/*
 * Window ad that AdViewFactory creates from a UnifiedBannerView, with load, destroy, a
 * download-confirmation policy and window-focus updates.
 */
package com.qq.e.comm.proxy;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import java.util.HashMap;
import java.util.Map;

public abstract interface WindowAdView {
	/**
	 * This mutable map is shared by the whole process, and only its reference is final.
	 */
	public static Map<String, String> EXTRA_PARAMS = new HashMap();
	void loadAd();


	void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downAPPConfirmPolicy);
	
	void destroy();

	void onWindowFocusChanged(boolean hasFocus);
}
