package com.qq.e.ads.nativ;

/**
 * onADError takes the same error type as the media listeners' onVideoError.
 */
public interface NativeAdEventListener {

    /**
     * This callback will be invoked when the ad view is clicked.
     */
    void onADClicked();

    /**
     * This callback will be invoked when the ad view is exposed
     */
    void onADExposed();
    
    /**
     * This callback will be invoked when the ad view is closed
     */
    void onADClosed();

    /**
     * This callback will be invoked on an ad error.
     */
    void onADError(com.qq.e.comm.util.AdError error);

}
