/*
 * Holds one static string that any code can set and read; it is null until first set.
 */
package com.qq.e.ads.cfg;

/**
 * <p>保存一个全局字符串配置值</p>
 *
 */
public class StringConfig {
	
	private static String configValue;
	
	public static String getConfigValue() {
		return configValue;
	}

	public static void setConfigValue(String configValue) {
		StringConfig.configValue = configValue;
	}
	
}
