// Stand-in for the Tencent ad SDK's splash ad (not served): the ad service is not rebuilt, so every
// fetch answers "no ad" (code 5004) through the listener, on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.CommUtil;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
            final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(CommUtil.getAdError(CommUtil.NO_AD));
            }
        });
    }
}
