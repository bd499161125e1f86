/*
 * Wraps another NativeUnifiedADData, forwarding every data, binding and lifecycle call to it
 * unchanged, and turns the wrapped ad's numbered AdEvent callbacks into calls on a
 * NativeAdEventListener or NativeVideoListener. The caller's listeners are held here rather than
 * passed down: setAdEventListener and bindMediaView only store them, and the inner EventDispatcher
 * reads these fields when each event arrives. Types 1 to 4 go to the ad listener and higher types
 * to the video listener. Types that carry a payload are forwarded only when the payload is a
 * single value of the expected class.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.CommUtil;
import com.qq.e.comm.event.AdEvent;
import com.qq.e.comm.listener.ADEventSource;
import com.qq.e.comm.listener.ADListener;
import com.qq.e.comm.util.Logger;

import java.util.List;

public class NativeUnifiedADDataAdapter implements NativeUnifiedADData {
    /**
     * The ad every method delegates to; set once in the constructor and exposed through
     * getWrappedAd.
     */
    private NativeUnifiedADData nativeAd;
    /**
     * Both listener fields start null and are read per event by EventDispatcher, so events that
     * arrive before they are set are dropped, not queued.
     */
    private NativeAdEventListener adListener;
    private NativeVideoListener videoListener;

    /**
     * Events reach adListener and videoListener only through the EventDispatcher attached here. It
     * is attached only when the wrapped ad is an ADEventSource, so for any other ad both
     * listeners stay silent.
     */
    public NativeUnifiedADDataAdapter(NativeUnifiedADData ad) {
        nativeAd = ad;
        if (nativeAd instanceof ADEventSource) {
            ((ADEventSource) nativeAd).setAdListener(new EventDispatcher());
        }
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getImageUrl();
    }

    @Override
    public List<String> getImageList() {
        return nativeAd.getImageList();
    }

    @Override
    public int getAdPatternType() {
        return nativeAd.getAdPatternType();
    }

    @Override
    public long getFileSize() {
        return nativeAd.getFileSize();
    }

    @Override
    public void release() {
        nativeAd.release();
    }

    @Override
    public boolean isVideoAd() {
        return nativeAd.isVideoAd();
    }

    @Override
    public int getVideoWidth() {
        return nativeAd.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return nativeAd.getVideoHeight();
    }

    @Override
    public double getVideoRatio() {
        return nativeAd.getVideoRatio();
    }

    /**
     * Returns the inner ad itself, so calls made on it bypass this adapter.
     */
    public NativeUnifiedADData getWrappedAd() {
        return nativeAd;
    }

    @Override
    public void attachToContainer(Context context, NativeAdContainer container,
                                  FrameLayout.LayoutParams layoutParams, List<View> clickableViewsList) {
        nativeAd.attachToContainer(context, container, layoutParams, clickableViewsList);
    }

    @Override
    public void bindMediaView(MediaView rendererContainer, com.qq.e.ads.cfg.NativeAdConfig cfg, NativeVideoListener nativeVideoListener) {
        // The caller's listener is kept here and null is passed down, so video callbacks reach it
        // only as AdEvents routed by EventDispatcher; a later call replaces the stored listener.
        videoListener = nativeVideoListener;
        nativeAd.bindMediaView(rendererContainer, cfg, null);
    }

    @Override
    public void setAdEventListener(NativeAdEventListener adEventListener) {
        // Only stores the listener; passing null silences ad events from then on.
        adListener = adEventListener;
    }

    @Override
    public boolean isSameAd(NativeUnifiedADData ad) {
        // The argument is passed on as given, so comparing against another adapter hands the
        // wrapped ad that adapter rather than its inner ad.
        return nativeAd.isSameAd(ad);
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    @Override
    public int getProgress() {
        return nativeAd.getProgress();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public void resume() {
        nativeAd.resume();
    }

    /**
     * Registered with the wrapped ad in the constructor; it keeps no state besides the outer
     * reference and maps each event type number to one listener method.
     */
    private class EventDispatcher implements ADListener {

        /**
         * Alias for the enclosing adapter, so listener fields are read fresh on every event and
         * listeners set after construction still receive events.
         */
        private NativeUnifiedADDataAdapter wrapper = NativeUnifiedADDataAdapter.this;

        @Override
        public void onEvent(AdEvent adEvent) {
            // 类型 1-4 交给广告事件监听器，其余交给视频监听器
            if (adEvent.getType() <= 4) {
                // Example: type 0 or a negative type also takes this branch and reaches the
                // default case, so it is ignored.
                if (wrapper.adListener != null) {
                    switch (adEvent.getType()) {
                        case 1:
                            wrapper.adListener.onADExposed();
                            break;
                        case 2:
                            // A click is reported only when the payload is exactly one String. Any
                            // other payload drops it without calling onADClicked. The URL overwrites the
                            // shared clickParams entry, so the last click of any ad wins.
                            if (adEvent.getParams().length == 1 && adEvent.getParams()[0] instanceof String) {
                                try {
                                    // A failure here is only logged, and onADClicked is still called.
                                    clickParams.put("clickUrl", (String) adEvent.getParams()[0]);
                                } catch (Exception e) {
                                    Logger.e("native 2.0 set click url error");
                                    e.printStackTrace();
                                }
                                wrapper.adListener.onADClicked();
                            }
                            break;
                        case 3:
                            // An error is reported only when the payload is exactly one Integer,
                            // which CommUtil.getAdError turns into an AdError; any other payload
                            // drops the event.
                            if (adEvent.getParams().length == 1 && adEvent.getParams()[0] instanceof Integer) {
                                wrapper.adListener.onADError(CommUtil.getAdError((Integer) adEvent.getParams()[0]));
                            }
                            break;
                        case 4:
                            wrapper.adListener.onADClosed();
                            break;
                        default:
                    }
                }
            } else {
                // Video events need bindMediaView to have run with a non-null listener; before
                // that, types 5 and above are discarded.
                if (wrapper.videoListener != null) {
                    switch (adEvent.getType()) {
                        case 5:
                            wrapper.videoListener.onVideoInit();
                            break;
                        case 6:
                            wrapper.videoListener.onVideoLoading();
                            break;
                        case 7:
                            wrapper.videoListener.onVideoReady();
                            break;
                        case 8:
                            if (adEvent.getParams().length == 1 && adEvent.getParams()[0] instanceof Integer) {
                                // The Integer payload is unboxed and passed straight on; a
                                // progress event with any other payload is dropped.
                                wrapper.videoListener.onVideoProgress((Integer) adEvent.getParams()[0]);
                            }
                            break;
                        case 9:
                            wrapper.videoListener.onVideoStart();
                            break;
                        case 10:
                            wrapper.videoListener.onVideoPause();
                            break;
                        case 11:
                            wrapper.videoListener.onVideoEnd();
                            break;
                        // Like type 3, the Integer payload goes through getAdError first. Unlisted types
                        // are ignored.
                        case 13:
                            if (adEvent.getParams().length == 1 && adEvent.getParams()[0] instanceof Integer) {
                                wrapper.videoListener.onVideoError(CommUtil.getAdError((Integer) adEvent.getParams()[0]));
                            }
                            break;
                        case 12:
                            wrapper.videoListener.onVideoStop();
                            break;
                        // Example: type 14 lands here and is ignored, as is any type not listed
                        // above.
                        default:
                    }
                }
            }
        }
    }
}
