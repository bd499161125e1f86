/*
 * Describes one ad through its title, description, type and keyed properties, can compare it with
 * another ad and unwrap it to a given class; VideoPositionInfo reports a video's position,
 * duration and state.
 */
package com.qq.e.comm.proxy;

public abstract interface AdInfo {	
	public abstract boolean isSameAd(AdInfo adInfo);	
	public abstract <T> T unwrap(Class<T> clz);
	public abstract int getAdType();	
	public abstract String getDesc();	
	public abstract String getProperty(String key);
	public abstract String getTitle();	
	
	public abstract interface VideoPositionInfo {
		public  int getCurrentPosition();	
		public int getDuration();
		public int getVideoState();	
	}
}
