package com.qq.e.ads.nativ;

import com.qq.e.comm.c.a_2;

/**
 * 模板广告的事件监听器
 */
public interface j {
    /**
     * 模板广告视频广告进度回调事件
     * @param ad 模板广告
     * @param currentTimeMills 当前播放时间
     */
    void onADVideoProgress(NativeExpressADView ad, long currentTimeMills);
    /**
     * 模板广告渲染失败
     * @param nativeExpressADView  渲染失败的广告
     * @param error 具体信息请参考{@link a_2}
     */
    void onRenderFail(NativeExpressADView nativeExpressADView, a_2 error);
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


}
