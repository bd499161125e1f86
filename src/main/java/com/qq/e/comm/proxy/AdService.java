/*
 * Mirrors the callbacks of an Android Service, from onCreate through binding, start commands and
 * memory trimming to onDestroy, so a Service can forward them to the implementation that
 * AdViewFactory.getAdService returns.
 */
package com.qq.e.comm.proxy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public abstract interface AdService {

	public abstract IBinder onBind(Intent intent);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate();

	public abstract void onDestroy();
 
	public abstract void onLowMemory();


	public abstract void onRebind(Intent intent);

	/**
	 * The returned int follows the Service.onStartCommand contract.
	 */
	public abstract int onStartCommand(Intent intent, int flags, int startId);
	
	public abstract void onTaskRemoved(Intent rootIntent);
	
	public abstract void onTrimMemory(int level);

	public abstract boolean onUnbind(Intent intent);
}
