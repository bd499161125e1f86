package com.qq.e.ads.nativ;

import android.content.res.Configuration;
import android.view.View;

import java.util.List;

/**
 * 原生2.0广告数据
 */
public interface NativeMediaADData extends com.qq.e.ads.contentad.ContentAdData {
    /**
     * 获取描述信息
     */
    String getDesc();

    /**
     * 获取icon
     */
    String getIconUrl();

    /**
     * 获取主图
     */
    String getImageUrl();

    /**
     * 获取多图片
     */
    List<String> getImageList();

    /**
     * @return 获取广告样式
     */
    int getAdPatternType();

    /**
     * @return true 应用类广告
     *         false 非应用类广告
     */
    boolean isAppAd();

    /**
     * @return 应用下载状态
     */
    int getAppStatus();

    /**
     * @return 当前广告所指向APK的包大小
     */
    long getFileSize();

    /**
     * @return 当前广告所指向APK的下载量
     */
    int getDownloadCount();

    /**
     * Unlike the other getters, this one declares no meaning or unit for its value. Callers depend
     * on the implementing class for both.
     */
    double getPrice();

    /**
     * 是否是视频广告
     * @deprecated 该方法已废弃
     */
    @Deprecated
    boolean isVideoAd();

    /**
     * 释放之前请求的视频广告
     */
    void releaseVideo();

    /**
     * 视频广告或大图广告是否加载成功
     * @return true 视频广告或大图广告已加载完成
     *         false  视频广告或者大图广广告还在加载中
     */
    boolean isVideoLoaded();

    /**
     * 绑定视频或大图区域
     * @param container 放置大图或者视频
     * @param canClick 是否大图或者视频区域可以点击
     */
    void bindMediaView(MediaView container, boolean canClick);

    /**
     * 视频事件回调
     */
    void setNativeMediaListener(NativeMediaListener listener);

    /**
     * 是否关闭声音
     */
    void setMute(boolean mute);

    /**
     * The accepted styleClick values are not declared in this interface. Unlike bindToView, this
     * registers the view together with a style argument.
     */
    void registerViewForClick(int styleClick, View view);

    /**
     * 将广告 view 注册到SDK 中
     */
    void bindToView(View view);

    /**
     * 取消广告view 和SDK 的注册关系
     */
    void unbindFromView(View view);

    /**
     * 停止视频播放和释放相关资源
     */
    void destroy();

    /**
     * 用于判断两次加载的广告是否相同
     */
    boolean isSameAd(NativeMediaADData ad);

    /**
     * 获取 当前播放时间
     */
    int getCurrentPosition();

    /**
     * 获取广告视频时长
     */
    int getDuration();

    /**
     * 获取播放进度
     */
    int getProgress();

    /**
     * 获取广告标题
     */
    String getTitle();

    /**
     * 判断视频广告是否在播放
     */
    boolean isPlaying();

    /**
     * 用于处理屏幕旋转
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 开始播放视频
     */
    void play();

    /**
     * 重新播放视频
     */
    void resume();

    /**
     * 停止播放视频
     */
    void stop();
}
