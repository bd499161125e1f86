package com.qq.e.comm.proxy;

import android.view.View;

import com.qq.e.comm.listener.ADListener;

/**
 * getView returns the view to place in a layout. After destroy, the banner is not to be used
 * again.
 */
public abstract interface BannerAdView {
	void loadAd();

	void setShowClose(boolean paramBoolean);

	void setAnimation(int paramInt);

	void setPosition(int paramInt);

	void setAdListener(ADListener paramc);

	void setRefresh(int paramInt);

	void destroy();

	View getView();
}
