/*
 * Loads a given URL string; AdViewFactory.getUrlLoader returns one of these.
 */
package com.qq.e.comm.proxy;

public abstract interface UrlLoader {
	public abstract void loadUrl(String url);
}
