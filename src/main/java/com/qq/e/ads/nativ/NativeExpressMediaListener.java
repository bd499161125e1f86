package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * 模板广告的事件监听器
 */
public interface NativeExpressMediaListener {
    /**
     * 模板广告视频广告进度回调事件
     * @param ad 模板广告
     * @param currentTimeMills 当前播放时间
     */
    void onADVideoProgress(NativeExpressADView ad, long currentTimeMills);
    /**
     * 模板广告渲染失败
     * @param nativeExpressADView  渲染失败的广告
     * @param error 具体信息请参考{@link AdError}
     */
    void onRenderFail(NativeExpressADView nativeExpressADView, AdError error);
    /**
     * 模板广告曝光回调
     * @param ad 模板广告
     */
    void onADExposed(NativeExpressADView ad);
    /**
     * 模板广告点击回调
     * @param ad 模板广告
     */
    void onADClicked(NativeExpressADView ad);
    /**
     * 模板广告被关闭
     * @param ad 模板广告
     */
    void onADClosed(NativeExpressADView ad);
    /**
     * 模板广告离开应用
     * @param ad 模板广告
     */
    void onADLeftApplication(NativeExpressADView ad);
    /**
     * 模板广告 点击后弹出蒙层
     * @param ad 模板广告
     */
    void onADOpenOverlay(NativeExpressADView ad);
    /**
     * 模板广告 点击后关闭蒙层
     * @param ad 模板广告
     */
    void onADCloseOverlay(NativeExpressADView ad);
    /**
     * 模板广告加载成功
     * @param ad 模板广告
     */
    void onADLoaded(NativeExpressADView ad);
    /**
     * 模板广告视频事件 (NativeExpressAD.EVENT_VIDEO_*), delivered by NativeExpressEventAdapter
     */
    void onVideoInit(NativeExpressADView ad);
    void onVideoLoading(NativeExpressADView ad);
    void onVideoReady(NativeExpressADView ad, int value);
    void onVideoStart(NativeExpressADView ad);
    void onVideoPause(NativeExpressADView ad);
    void onVideoComplete(NativeExpressADView ad);
    void onVideoError(NativeExpressADView ad, AdError error);
    void onVideoPageOpen(NativeExpressADView ad);
    void onVideoPageClose(NativeExpressADView ad);


}
