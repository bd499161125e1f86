/*
 * Splash ad with a custom skip view, a listener and a fetch delay, started by calling
 * fetchAndShowIn on a container.
 */
package com.qq.e.comm.proxy;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.listener.ADListener;

import java.util.HashMap;
import java.util.Map;

public abstract interface SplashAdView{
	void setSkipView(View skipView);
	 
	void setAdListener(ADListener listener);
	 
	void setFetchDelay(int fetchDelay);
	
	void fetchAndShowIn(ViewGroup container);
	
	public static Map<String, String> EXTRA_PARAMS = new HashMap();
}
