package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

/**
 * Ad object
 */
public interface NativeAdData {

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    int getAdPatternType();

    boolean isAppAd();

    int getAppStatus();

    /**
     * A long, so sizes beyond the int range can be returned.
     */
    long getFileSize();

    int getDownloadCount();

    double getPrice();

    void release();

    /**
     * @param that
     * @return true if both instances contain the same ad
     */
    boolean isSameAd(NativeAdData that);

    void bindToView(View container);

    void unbindFromView(View container);

    int getProgress();
}
