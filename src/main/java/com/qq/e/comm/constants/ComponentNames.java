/*
 * Provides fixed names for the SDK's download service, its three ad activity classes and its
 * plugin files through static getters, and AdManager passes the component names on unchanged. The
 * class names come from Class.getName on the referenced classes, so they stay correct if those
 * classes are moved or renamed.
 */
package com.qq.e.comm.constants;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.comm.DownloadService;

/***
 * sdk 组件类名及插件文件名
 */

public class ComponentNames {
	// service
	private static final String serviceClassName = DownloadService.class
			.getName();
	// ad activity
	private static final String adActivityClassName = ADActivity.class
			.getName();
	/**
	 * Each name is resolved once, when this class is initialized, and every call to its getter
	 * returns that same String.
	 */
	private static final String portraitActivityClassName = PortraitADActivity.class
			.getName();
	private static final String landscapeActivityClassName = LandscapeADActivity.class
			.getName();

	// plugin name
	private static final String pluginName = "gdt_plugin";

	public static String getServiceClassName() {
		return serviceClassName;
	}

	public static String getAdActivityClassName() {
		return adActivityClassName;
	}

	public static String getPortraitActivityClassName() {
		return portraitActivityClassName;
	}

	public static String getLandscapeActivityClassName() {
		return landscapeActivityClassName;
	}

	public static String getPluginName() {
		return pluginName;
	}

	public static String getPluginJarName() {
		return "gdtadv2.jar";
	}

	public static String getEmptyName() {
		return "";
	}

}
