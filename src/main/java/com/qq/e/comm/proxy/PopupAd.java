/*
 * Popup ad that is loaded, shown in an Activity or as a popup, and then closed or destroyed.
 */
package com.qq.e.comm.proxy;

import android.app.Activity;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import java.util.HashMap;
import java.util.Map;

public abstract interface PopupAd {
	void show(Activity activity);
	void showAsPopup(final Activity activity);
	void loadAd();
	void showAsPopup();
	void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downAPPConfirmPolicy);
	void close();
	void destory();
	void show();
	
	/**
	 * Interface fields are implicitly static and final, so this one mutable map is shared by the
	 * whole process.
	 */
	public static Map<String, String> EXTRA_PARAMS = new HashMap();
}
