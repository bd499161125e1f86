/*
 * Declares a creation method for each ad component. Most take an Android Context or Activity with
 * an app id and a position id, and return the matching interface from this package. getAdService
 * and getActivityDelegate instead wrap an existing Service or Activity, and reportEvent takes only
 * a numeric code and a string payload.
 */
package com.qq.e.comm.proxy;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner2.BannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;
import com.qq.e.ads.popup.PopupADListener;
import com.qq.e.comm.listener.ADListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广告组件工厂
 */
public abstract interface AdViewFactory {
	public abstract InterstitialAd getInterstitialAd(Activity activity, String appid, String posId);

	public abstract VideoAdController getVideoAdController(Context context, String appId, String posId, ADListener adListener);

	public abstract SplashAdView getSplashAdView(Context context, String appId, String posId);

	public abstract void reportEvent(int code, String payload);

	public abstract RewardAdView getRewardAdView(Context context, String appId, String posId, ADListener adListener);

	public abstract ConfigurableAdView getConfigurableAdView(Context context, String appId, String posId, ADListener adListener);

	public abstract ActivityDelegate getActivityDelegate(String appid, Activity activity);

	/**
	 * Here the size comes before the app id, unlike in the other methods.
	 */
	public abstract BannerAdView getBannerAdView(Activity activity, ADSize adSize, String appid, String posId);

	/**
	 * This AdSize is named in full because it is a different type from the imported banner ADSize.
	 */
	public abstract NativeExpressAd getNativeExpressAd(NativeAdView nativeAdView, Context context, ViewGroup container, com.qq.e.ads.nativ.AdSize adSize, String appId, String posId, JSONObject json, HashMap<String, JSONObject> jsonMap);

	public abstract NativeAdView getNativeAdView(Context context, com.qq.e.ads.nativ.AdSize adSize, String appId, String posId, ADListener adListener);

	public abstract FeedAdView getFeedAdView(Context context, String appId, String posId, ADListener adListener);

	public abstract AdService getAdService(Service service);

	public abstract UrlLoader getUrlLoader(HybridADSetting setting, HybridADListener listener);

	public abstract ListAdView getListAdView(Context ctx, String str, String posid, ADListener adListener);

	/**
	 * The order here is posid then str, whereas getListAdView takes str then posid, so check the
	 * argument order when calling either one.
	 */
	public abstract PopupAd getPopupAd(Activity activity, String posid, String str, PopupADListener adListener);

	public abstract WindowAdView getWindowAdView(UnifiedBannerView bannerView, Activity act, String placementId, String posId, BannerADListener bannerADListener);
}
