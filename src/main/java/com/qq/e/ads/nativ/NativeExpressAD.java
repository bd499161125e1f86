/*
 * Loads template native ads for one app and placement and delivers their events as typed
 * callbacks. The constructor validates its arguments and passes them to the inherited init, and
 * the BaseAd hook createCore builds a NativeAdView through the factory, handing it adSize and a
 * NativeExpressEventAdapter that wraps the listener. Load requests made before init finishes are
 * queued in pendingPositions. onCoreReady then reapplies any stored video option and replays those
 * positions through loadAdForPosition. The core reports back through the adapter, which checks
 * each AdEvent's type and parameter shape before calling the matching listener method, and logs
 * anything malformed.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.BaseAd;
import com.qq.e.ads.cfg.NativeAdConfig;
import com.qq.e.comm.CommUtil;
import com.qq.e.comm.event.AdEvent;
import com.qq.e.comm.listener.ADListener;
import com.qq.e.comm.proxy.AdViewFactory;
import com.qq.e.comm.proxy.NativeAdView;
import com.qq.e.comm.util.Logger;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生模板广告。
 * <p>
 * 可以通过 {@link NativeExpressADListener} 监听广告状态变化或者广告点击
 */
public class NativeExpressAD extends BaseAd<NativeAdView> {

    /**
     * Event type codes compared with AdEvent.getType() in the adapter below. Codes 1 to 10 are ad
     * events delivered to NativeExpressADListener, and codes 11 to 19 are video events delivered
     * to NativeExpressMediaListener. Changing a value changes which callback an incoming event
     * reaches.
     */
    public static final int EVENT_ERROR = 1;
    public static final int EVENT_AD_LOADED = 2;
    public static final int EVENT_AD_OPENED = 3;
    public static final int EVENT_AD_CLOSED = 4;
    public static final int EVENT_AD_CLICKED = 5;
    public static final int EVENT_AD_EXPOSURE = 6;
    public static final int EVENT_RENDER_SUCCESS = 7;
    public static final int EVENT_RENDER_FAIL = 8;
    public static final int EVENT_AD_LEFT_APPLICATION = 9;
    public static final int EVENT_AD_CLOSE_OVERLAY = 10;
    public static final int EVENT_VIDEO_INIT = 11;
    public static final int EVENT_VIDEO_LOADING = 12;
    public static final int EVENT_VIDEO_READY = 13;
    public static final int EVENT_VIDEO_START = 14;
    public static final int EVENT_VIDEO_PAUSE = 15;
    public static final int EVENT_VIDEO_COMPLETE = 16;
    public static final int EVENT_VIDEO_ERROR = 17;
    public static final int EVENT_VIDEO_PAGE_OPEN = 18;
    public static final int EVENT_VIDEO_PAGE_CLOSE = 19;

    /**
     * Kept so that onCoreReady(core) can apply it again once the view core exists.
     */
    private NativeAdConfig videoOption;

    /**
     * Set only after the constructor's checks pass, and createCore passes it unchanged to the view
     * factory.
     */
    private AdSize adSize;
    /**
     * The same object is given to init and is wrapped in the event adapter by createCore. It may
     * be null, and then the adapter logs and discards every ad event.
     */
    private NativeExpressADListener listener;
    /**
     * Positions requested while isInitFinished() was false. They are kept in request order, including
     * duplicates, and replayed by onCoreReady(core).
     */
    private List<Integer> pendingPositions = new ArrayList<Integer>();

    /**
     * 原生模板广告构造函数
     *
     * @param context     不能为 <code>null</code>
     * @param adSize      见 {@link AdSize}
     * @param appId       应用Id
     * @param placementId 广告位Id
     * @param listener    广告状态监听类
     */
    public NativeExpressAD(Context context, AdSize adSize, String appId, String placementId,
            NativeExpressADListener listener) {
        // On a bad argument the constructor returns before any field is set and before init(context,
        // appId, placementId, listener) runs. adSize, listener and the view core then stay unset,
        // and later loads stop at the isInitStarted() check. The listener may be null at this point.
        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(placementId) || adSize == null
                || context == null) {
            Logger.e(String.format(
                    "NativeExpressAD Constructor params error, adSize=%s, appid=%s, posId=%s, context=%s", adSize, appId,
                    placementId, context));
            // The error goes to the listener argument, because this.listener is still unset at
            // this point.
            reportError(listener, 2001);
            return;
        }
        // Both fields are set before init(...), because createCore below reads them when the core
        // is built later on the main thread.
        this.adSize = adSize;
        this.listener = listener;
        // This line is reached only with valid arguments, so init never sees a null context, an
        // empty id or a null size.
        init(context, appId, placementId, listener);
    }

    /**
     * Each call builds a new adapter with the listener-only constructor, so that adapter's
     * mediaListener stays null. Video events 11 to 19 from this core are therefore logged as
     * having no media listener and dropped, and only ad events 1 to 10 reach the developer.
     */
    @Override
    protected final NativeAdView createCore(Context context, AdViewFactory adViewFactory,
            String appId, String placementId) {
        return adViewFactory.getNativeAdView(context, adSize, appId, placementId, new NativeExpressEventAdapter(
                listener));
    }

    /**
     * 设置广告的视频播放策略
     *
     * @param videoOption 见 {@link NativeAdConfig}
     */
    public void setVideoOption(NativeAdConfig videoOption) {
        // The option is stored even when no view core exists yet, so onCoreReady can apply it later. A
        // null option replaces the stored one but is never passed to the core.
        this.videoOption = videoOption;
        NativeAdView nativeAdView = getCore();
        if (nativeAdView != null && videoOption != null) {
            nativeAdView.setConfig(videoOption);
        }
    }

    /**
     * The stored option is reapplied before the queued positions are replayed, so the replayed
     * loads run on a core that already has its video config. Example: calling loadAdForPosition(3)
     * and then loadAdForPosition(5) before init finishes leaves [3, 5] in pendingPositions, and
     * this loop calls loadAdForPosition(3) and then loadAdForPosition(5).
     */
    @Override
    protected final void onCoreReady(NativeAdView core) {
        if (videoOption != null) {
            // setVideoOption stores the same value again and passes it to the core's setConfig
            // when getCore() returns non-null.
            setVideoOption(videoOption);
        }
        // Each position goes through the public method again, so the isInitStarted, isInitFinished
        // and null-core checks all run a second time; the list itself is not cleared here.
        for (Integer p : pendingPositions) {
            loadAdForPosition(p);
        }
    }

    /**
     * 加载广告,初始化未完成时先缓存请求,就绪后再加载
     */
    public void loadAdForPosition(int position) {

        // When isInitStarted() is false the position is discarded, not queued.
        if (!isInitStarted()) {
            Logger.e("AD init Paras OR Context error,details in logs produced while init NativeAD");
            return;
        }
        // When isInitFinished() is false the position is queued for onCoreReady. Requesting the same position twice
        // queues it twice, and it is loaded twice.
        if (!isInitFinished()) {
            pendingPositions.add(position);
            return;
        }

        NativeAdView nativeAdView = getCore();
        // A null from getCore() drops the request. It is not queued, so it is not retried.
        if (nativeAdView != null) {
            // The position value becomes the core's ad count unchanged, with no range check here,
            // so zero or negative values reach the core as given.
            nativeAdView.setAdCount(position);
        } else {
            Logger.e("Native Express AD Init error, see more logs");
        }
    }

    /**
     * EVENT_ERROR reaches this listener through the onFailed(...) method it inherits, not through a
     * method declared here.
     */
    public static interface NativeExpressADListener extends BaseAd.LoadListener {

        /**
         * 广告被点击时调用
         *
         * @param adView 广告视图
         */
        public void onADClicked(NativeExpressADView adView);

        /**
         * 广告曝光时调用
         *
         * @param adView 广告视图
         */
        public void onADExposure(NativeExpressADView adView);

        /**
         * 广告渲染成功时调用
         *
         * @param adView 广告视图
         */
        public void onRenderSuccess(NativeExpressADView adView);

        /**
         * 广告渲染失败时调用
         *
         * @param adView 广告视图
         */
        public void onRenderFail(NativeExpressADView adView);

        /**
         * 广告打开时调用
         *
         * @param adView 广告视图
         */
        public void onADOpened(NativeExpressADView adView);

        /**
         * 广告关闭时调用
         *
         * @param adView 广告视图
         */
        public void onADClosed(NativeExpressADView adView);

        /**
         * 点击跳转到其他应用时回调
         *
         * @param adView 广告视图
         */
        public void onADLeftApplication(NativeExpressADView adView);

        /**
         * 广告浮层关闭时调用
         *
         * @param adView 广告视图
         */
        public void onADCloseOverlay(NativeExpressADView adView);

        /**
         * 广告数据拉取成功
         *
         * @param ads 广告
         */
        public void onADLoaded(List<NativeExpressADView> ads);

    }

    /**
     * Turns core AdEvents into typed listener calls. Each constructor sets only one of listener
     * and mediaListener, so an instance serves either ad events 1 to 10 or video events 11 to 19,
     * and logs and drops the other group.
     */
    public static class NativeExpressEventAdapter implements ADListener {
        private NativeExpressADListener listener;
        private NativeExpressMediaListener mediaListener;

        public NativeExpressEventAdapter(NativeExpressADListener listener) {
            this.listener = listener;
        }

        /**
         * Leaves listener null, so this instance logs ad events as having no DevADListener bound
         * and handles only video events.
         */
        public NativeExpressEventAdapter(NativeExpressMediaListener mediaListener) {
            this.mediaListener = mediaListener;
        }

        @Override
        public void onEvent(AdEvent adEvent) {
            // The outer switch picks the event group and checks that group's listener once, and
            // the inner switch reads the type again to pick the callback. There is no default
            // case, so a type outside 1 to 19 falls through with no log.
            switch (adEvent.getType()) {
                case EVENT_ERROR:
                case EVENT_AD_LOADED:
                case EVENT_AD_OPENED:
                case EVENT_AD_CLOSED:
                case EVENT_AD_CLICKED:
                case EVENT_AD_EXPOSURE:
                case EVENT_RENDER_SUCCESS:
                case EVENT_RENDER_FAIL:
                case EVENT_AD_LEFT_APPLICATION:
                case EVENT_AD_CLOSE_OVERLAY:
                    // Checked once for the whole ad group: with a null listener every ad event,
                    // including errors, is logged at info level and discarded.
                    if (listener == null) {
                        Logger.i("No DevADListener Bound");
                        return;
                    }
                    switch (adEvent.getType()) {
                        case EVENT_ERROR:
                            // The payload must be a single Integer code. It goes through
                            // CommUtil.getAdError before delivery.
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof Integer) {
                                // The Object is cast to int, which unboxes the Integer confirmed
                                // by the instanceof check above.
                                listener.onFailed(CommUtil.getAdError((int) adEvent.getParams()[0]));
                            } else {
                                Logger.e("AdEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_AD_LOADED:
                            // Only the raw List type is checked; the elements go to onADLoaded
                            // without any check that they are NativeExpressADView instances.
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof List) {
                                listener.onADLoaded((List<NativeExpressADView>) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        // Opened, closed, clicked, render success, render fail, left application
                        // and close overlay all need exactly one param that is a
                        // NativeExpressADView. Any other count or type is logged and the callback
                        // is skipped.
                        case EVENT_AD_OPENED:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onADOpened((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_AD_CLOSED:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onADClosed((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_AD_CLICKED:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onADClicked((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_AD_EXPOSURE:
                            // Exposure is different: it needs exactly two params, checks only that
                            // the first is a NativeExpressADView and passes on just that view. The
                            // second param is never read, and an exposure event with one param is
                            // logged as an error.
                            if ((adEvent.getParams()).length == 2
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onADExposure((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_RENDER_SUCCESS:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onRenderSuccess((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_RENDER_FAIL:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onRenderFail((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_AD_LEFT_APPLICATION:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onADLeftApplication((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_AD_CLOSE_OVERLAY:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                listener.onADCloseOverlay((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                    }
                    // This break ends the ad group; without it control would fall into the video
                    // group and run its mediaListener check after the ad callback.
                    break;
                case EVENT_VIDEO_INIT:
                case EVENT_VIDEO_LOADING:
                case EVENT_VIDEO_READY:
                case EVENT_VIDEO_START:
                case EVENT_VIDEO_PAUSE:
                case EVENT_VIDEO_COMPLETE:
                case EVENT_VIDEO_ERROR:
                case EVENT_VIDEO_PAGE_OPEN:
                case EVENT_VIDEO_PAGE_CLOSE:
                    // The same null rule applies to the video group. Adapters built by createCore
                    // always stop here, because they have no media listener.
                    if (mediaListener == null) {
                        Logger.i("No media listener");
                        return;
                    }
                    switch (adEvent.getType()) {
                        case EVENT_VIDEO_INIT:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoInit((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_VIDEO_LOADING:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoLoading((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_VIDEO_READY:
                            // Ready needs two params, the view and an Integer, and the Integer is
                            // unboxed and passed as the second argument of onVideoReady. A
                            // malformed ready event logs a shorter message that leaves out the
                            // event.
                            if ((adEvent.getParams()).length == 2
                                    && adEvent.getParams()[0] instanceof NativeExpressADView
                                    && adEvent.getParams()[1] instanceof Integer) {
                                mediaListener.onVideoReady((NativeExpressADView) adEvent.getParams()[0],
                                        (int) adEvent.getParams()[1]);
                            } else {
                                Logger.e("NativeMedia ADEvent Paras error!");
                            }
                            break;
                        case EVENT_VIDEO_START:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoStart((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_VIDEO_PAUSE:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoPause((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_VIDEO_COMPLETE:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoComplete((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_VIDEO_ERROR:
                            // The error payload is the view plus an Integer code, converted with
                            // getAdError just like EVENT_ERROR.
                            if ((adEvent.getParams()).length == 2
                                    && adEvent.getParams()[0] instanceof NativeExpressADView
                                    && adEvent.getParams()[1] instanceof Integer) {
                                mediaListener.onVideoError((NativeExpressADView) adEvent.getParams()[0],
                                        CommUtil.getAdError((int) adEvent.getParams()[1]));
                            } else {
                                Logger.e("Native express media event paras error!");
                            }
                            break;
                        case EVENT_VIDEO_PAGE_OPEN:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoPageOpen((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                        case EVENT_VIDEO_PAGE_CLOSE:
                            if ((adEvent.getParams()).length == 1
                                    && adEvent.getParams()[0] instanceof NativeExpressADView) {
                                mediaListener.onVideoPageClose((NativeExpressADView) adEvent.getParams()[0]);
                            } else {
                                Logger.e("ADEvent.Params error for NativeExpressAD(" + adEvent + ")");
                            }
                            break;
                    }
                    break;
            }
        }

    }
}
