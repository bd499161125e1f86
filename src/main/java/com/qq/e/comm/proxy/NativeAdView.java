/*
 * Policy-aware native ad that takes a NativeAdConfig and an ad count.
 */
package com.qq.e.comm.proxy;

import com.qq.e.ads.cfg.NativeAdConfig;

public abstract interface NativeAdView extends PolicyListener {
	public abstract void setConfig(NativeAdConfig config);
	public abstract void setAdCount(int count);
}
