/*
 * Mirrors an Android Activity's lifecycle, back-press and configuration callbacks, so an
 * implementation can receive them in place of an Activity subclass.
 */
package com.qq.e.comm.proxy;

import android.content.res.Configuration;
import android.os.Bundle;

public abstract interface ActivityDelegate {

	public abstract void onBackPressed();
	
	public abstract void onConfigurationChanged(Configuration newConfig);
	
	public abstract void onCreate(Bundle savedInstanceState);
	
	public abstract void onDestroy();
	
	public abstract void onPause();
	
	public abstract void onRestoreState(Bundle savedInstanceState);
	
	public abstract void onResume();
	
	public abstract void onStop();
	
	/**
	 * These are fixed key names, and any code that stores or reads these values must use the same
	 * strings.
	 */
	public static final String DELEGATE_NAME_KEY = "gdt_activity_delegate_name";
	public static final String APP_ID = "appid";
}
