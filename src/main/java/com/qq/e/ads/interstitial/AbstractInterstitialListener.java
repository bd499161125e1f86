/*
 * Logs five interstitial callbacks through Logger.i by default, leaving onAdReceived and onFailed
 * for subclasses to implement.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.Logger;

public abstract class AbstractInterstitialListener implements InterstitialListener {
    @Override
    public void onAdExposure() {
        Logger.i("ON InterstitialAD Exposure");
    }

    @Override
    public void onAdClosed() {
        Logger.i("ON InterstitialAD Closed");
    }

    @Override
    public void onAdClicked() {
        Logger.i("ON InterstitialAD Clicked");
    }

    @Override
    public void onAdLeftApplication() {
        Logger.i("ON InterstitialAD LeftApplication");
    }

    @Override
    public void onAdOpened() {
        Logger.i("ON InterstitialAD Opened");
    }
}
