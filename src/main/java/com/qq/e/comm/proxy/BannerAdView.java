/*
 * Banner ad that is configured through its setters before loadAd; getView returns the View to add
 * to a layout.
 */
package com.qq.e.comm.proxy;

import android.view.View;

import com.qq.e.comm.listener.ADListener;

public abstract interface BannerAdView {
	void loadAd();

	void setShowClose(boolean showClose);

	void setAnimation(int animation);

	void setPosition(int position);

	void setAdListener(ADListener listener);

	void setRefresh(int refresh);

	void destroy();

	View getView();
}
