/*
 * Policy-aware reward ad that takes an ad count.
 */
package com.qq.e.comm.proxy;

public abstract interface RewardAdView extends PolicyListener {
	public abstract void setAdCount(int count);
}
