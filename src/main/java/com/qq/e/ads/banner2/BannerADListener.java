package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * banner模块广告的生命周期及交互事件监听
 *
 */
public interface BannerADListener {
	/**
	 * banner数据拉取成功
	 */
	void onADReceive();
	
	/**
	 * banner广告被展示的回调
	 */
	void onADExpose();
	
	/**
	 * banner广告被点击的回调
	 */
	void onADClick();
	
	/**
	 * banner曝光结束
	 */
	void onADShowComplete();
	
	/**
	 * banner被关闭的回调
	 */
	void onADClose();
	
	/**
	 * banner因为某些原因失败了
	 * @param adError
	 * @see AdError
	 */
	void onError(AdError adError);
	
	/**
	 * 因点击动作跳转到应用
	 */
	void onADLeaveApp();
	
	/**
	 * banner点击弹出浮层
	 */
	void onADOpen();
}
