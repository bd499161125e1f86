/*
 * Native express ad with load and destroy calls, plus setters for an integer policy, a listener
 * and the nativ AdSize.
 */
package com.qq.e.comm.proxy;

import com.qq.e.ads.nativ.AdSize;
import com.qq.e.comm.listener.ADListener;

public abstract interface NativeExpressAd {


	public abstract void loadAd();
	
	public abstract void destroy();
	
	public abstract void setPolicy(int policy);
	
	public abstract void setAdListener(ADListener listener);
	
	public abstract void setAdSize(AdSize adSize); 
}
