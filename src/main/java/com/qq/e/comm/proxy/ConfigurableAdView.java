/*
 * Adds one configure call that sets the refresh interval, corner and close button.
 */
package com.qq.e.comm.proxy;

public abstract interface ConfigurableAdView extends PolicyListener {
	public abstract void configure(int refreshInterval, int autoCornor, boolean showCloseBN);
}
