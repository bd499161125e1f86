/*
 * Declares the contract for a unified native ad: text and image getters, video size data,
 * container and media-view binding, listener registration, and lifecycle calls such as resume,
 * release and destroy.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    /**
     * Interface fields are implicitly public, static and final, so one mutable map is shared by
     * every implementation; the adapter's dispatcher writes the latest click URL under "clickUrl".
     */
    static Map<String, String> clickParams = new HashMap<String, String>();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    int getAdPatternType();

    long getFileSize();

    void release();

    boolean isVideoAd();

    int getVideoWidth();

    int getVideoHeight();

    double getVideoRatio();

    void attachToContainer(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViewsList);

    void bindMediaView(MediaView rendererContainer, com.qq.e.ads.cfg.NativeAdConfig cfg, NativeVideoListener nativeVideoListener);

    void setAdEventListener(NativeAdEventListener adEventListener);

    /**
     * 用于判断两次加载的广告是否相同
     */
    boolean isSameAd(NativeUnifiedADData ad);

    void destroy();

    int getProgress();

    String getTitle();

    void resume();
}
