// Stand-in for the Tencent ad service plugin's factory (not served): the service is not rebuilt.
// Its cores for the ad types the SDK loads (native express, reward video) answer every load with
// "no ad" (an error event carrying CommUtil.NO_AD) through the listener they were given, and keep
// the settings they are handed. The other ad types are not offered (null).
package com.qq.e.comm.managers.plugin;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner2.BannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.NativeAdConfig;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;
import com.qq.e.ads.nativ.AdSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.popup.PopupADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.CommUtil;
import com.qq.e.comm.event.AdEvent;
import com.qq.e.comm.listener.ADListener;
import com.qq.e.comm.proxy.*;

import java.util.HashMap;

import org.json.JSONObject;

public class NoAdViewFactory implements AdViewFactory {

    /** A native express core: keeps its settings, and each load is answered with "no ad". */
    public static class NoAdNativeView implements NativeAdView {
        private final ADListener listener;
        public int policy;
        public DownAPPConfirmPolicy confirmPolicy;
        public NativeAdConfig config;

        NoAdNativeView(ADListener listener) {
            this.listener = listener;
        }

        @Override
        public void setPolicy(int policy) {
            this.policy = policy;
        }

        @Override
        public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
            confirmPolicy = policy;
        }

        @Override
        public void setConfig(NativeAdConfig config) {
            this.config = config;
        }

        @Override
        public void setAdCount(int count) {
            listener.onEvent(new AdEvent(NativeExpressAD.EVENT_ERROR, CommUtil.NO_AD));
        }
    }

    @Override
    public NativeAdView getNativeAdView(Context ctx, AdSize size, String appId, String posId, ADListener l) {
        return new NoAdNativeView(l);
    }

    @Override
    public VideoAdController getVideoAdController(Context ctx, String appId, String posId, final ADListener l) {
        return new VideoAdController() {
            @Override
            public void loadAd() {
                l.onEvent(new AdEvent(RewardVideoAD.ListenerAdapter.TYPE_ERROR, CommUtil.NO_AD));
            }

            @Override
            public void showAd() {
                // Nothing was loaded, so there is nothing to show.
            }

            @Override
            public long getExpireTimestamp() {
                return 0;
            }

            @Override
            public boolean hasShown() {
                return false;
            }
        };
    }

    // The app loads no other ad types, so these are not offered.
    @Override public InterstitialAd getInterstitialAd(Activity a, String appId, String posId) { return null; }
    @Override public SplashAdView getSplashAdView(Context ctx, String appId, String posId) { return null; }
    @Override public void reportEvent(int code, String payload) { }
    @Override public RewardAdView getRewardAdView(Context c, String appId, String posId, ADListener l) { return null; }
    @Override public ConfigurableAdView getConfigurableAdView(Context c, String appId, String posId, ADListener l) {
        return null;
    }
    @Override public ActivityDelegate getActivityDelegate(String appId, Activity a) { return null; }
    @Override public BannerAdView getBannerAdView(Activity a, ADSize size, String appId, String posId) { return null; }
    @Override public NativeExpressAd getNativeExpressAd(NativeAdView v, Context c, ViewGroup g, AdSize size,
            String appId, String posId, JSONObject json, HashMap<String, JSONObject> map) {
        return null;
    }
    @Override public FeedAdView getFeedAdView(Context c, String appId, String posId, ADListener l) { return null; }
    @Override public AdService getAdService(Service s) { return null; }
    @Override public UrlLoader getUrlLoader(HybridADSetting setting, HybridADListener l) { return null; }
    @Override public ListAdView getListAdView(Context c, String s, String posId, ADListener l) { return null; }
    @Override public PopupAd getPopupAd(Activity a, String posId, String s, PopupADListener l) { return null; }
    @Override public WindowAdView getWindowAdView(UnifiedBannerView v, Activity a, String placementId, String posId,
            BannerADListener l) {
        return null;
    }
}
