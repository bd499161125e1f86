/*
 * Holds a process-wide multi-process flag that can be set only once. The first setMultiProcess
 * call fixes the value, and any later call only logs a warning.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.Logger;

/**
 * <p>多进程模式配置，只能设置一次</p>
 *
 */
public class MultiProcessConfig {
	/**
	 * Becomes true on the first setMultiProcess call and is never reset.
	 */
	private static boolean initialized;
	// 是否多进程模式，默认false
	private static boolean multiProcess;

	/**
	 * 返回是否多进程模式 
	 *
	 * @return true 多进程
	 */
	public static boolean isMultiProcess() {
		return multiProcess;
	}
	
	/**
	 * 设置是否多进程模式 
	 *
	 * @param mp true 多进程
	 */
	public static void setMultiProcess(boolean mp) {
		if(!initialized) {
			initialized = true;
			multiProcess = mp;
		} else {
			Logger.w("MultiProcessFlag has already be setted,reset will not take any effect");
		}
	}
}
