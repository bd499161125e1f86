package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/**
 * 激励视频广告事件监听
 */
public interface RewardVideoADListener {
	/**
	 * 视频播放完成的回调
	 */
	void onVideoComplete();

	/**
	 * 广告加载成功回调
	 */
	void onADLoad();

	/**
	 *
	 * 视频素材缓存成功，可在此回调后进行广告展示
	 */
	void onVideoCached();

	/**
	 * 广告展示的回调
	 */
	void onADShow();

	/**
	 * 广告曝光的回调
	 */
	void onADExpose();

	/**
	 * 广告点击的回调
	 */
	void onADClick();

	/**
	 * 广告关闭时调用
	 */
	void onADClose();

	/**
	 * 激励达成的回调，开发者可以据此向用户发放奖励
	 */
	void onReward();

	/**
	 * 广告加载失败的回调
	 * @param adError 详细的失败错误码信息
	 * @see AdError
	 */
	void onError(AdError adError);
}
