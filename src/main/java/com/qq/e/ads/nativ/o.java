package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class o implements n {
    private n nativeAd;
    private f adListener;
    private g videoListener;

    /**
     * Events reach adListener and videoListener only through the EventDispatcher attached here. It
     * is attached only when the wrapped ad is a com.qq.e.comm.a.b, so for any other ad both
     * listeners stay silent.
     */
    public o(n ad) {
        nativeAd = ad;
        if (nativeAd instanceof com.qq.e.comm.a.b) {
            ((com.qq.e.comm.a.b) nativeAd).setAdListener(new EventDispatcher());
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

    public n getWrappedAd() {
        return nativeAd;
    }

    @Override
    public void attachToContainer(Context context, NativeAdContainer container,
                                  FrameLayout.LayoutParams layoutParams, List<View> clickableViewsList) {
        nativeAd.attachToContainer(context, container, layoutParams, clickableViewsList);
    }

    @Override
    public void bindMediaView(MediaView rendererContainer, com.qq.e.ads.cfg.d cfg, g nativeVideoListener) {
        videoListener = nativeVideoListener;
        // The listener is kept on this wrapper and null is passed down, so video events arrive
        // only through EventDispatcher. A later call replaces the stored listener.
        nativeAd.bindMediaView(rendererContainer, cfg, null);
    }

    @Override
    public void setAdEventListener(f adEventListener) {
        // The listener is only stored here and the wrapped ad never sees it. Passing null stops
        // delivery of events 1 to 4.
        adListener = adEventListener;
    }

    @Override
    public boolean isSameAd(n ad) {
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

    private class EventDispatcher implements com.qq.e.comm.a.c {

        /**
         * Listeners are read from the wrapper on every event, so listeners set after construction
         * still receive later events.
         */
        private o wrapper = o.this;

        @Override
        public void a(com.qq.e.comm.a.a_2 adEvent) {
            // 类型 1-4 交给广告事件监听器，其余交给视频监听器
            if (adEvent.getType() <= 4) {
                // Without an ad listener, events 1 to 4 are dropped rather than held for later.
                // Types of 0 or below also enter this branch and match no case.
                if (wrapper.adListener != null) {
                    switch (adEvent.getType()) {
                        case 1:
                            wrapper.adListener.GM();
                            break;
                        case 2:
                            // A click is reported only when the payload is exactly one String. Any
                            // other payload drops it without calling FK. The URL overwrites the
                            // shared clickParams entry, so the last click of any ad wins.
                            if (adEvent.Hq().length == 1 && adEvent.Hq()[0] instanceof String) {
                                try {
                                    // A failure here is only logged, and FK is still called.
                                    clickParams.put("clickUrl", (String) adEvent.Hq()[0]);
                                } catch (Exception e) {
                                    com.qq.e.comm.c.c.e("native 2.0 set click url error");
                                    e.printStackTrace();
                                }
                                wrapper.adListener.FK();
                            }
                            break;
                        case 3:
                            if (adEvent.Hq().length == 1 && adEvent.Hq()[0] instanceof Integer) {
                                wrapper.adListener.d(com.qq.e.comm.a_2.jW((Integer) adEvent.Hq()[0]));
                            }
                            break;
                        case 4:
                            wrapper.adListener.GN();
                            break;
                        default:
                    }
                }
            } else {
                if (wrapper.videoListener != null) {
                    switch (adEvent.getType()) {
                        case 5:
                            wrapper.videoListener.GO();
                            break;
                        case 6:
                            wrapper.videoListener.GP();
                            break;
                        case 7:
                            wrapper.videoListener.GQ();
                            break;
                        case 8:
                            if (adEvent.Hq().length == 1 && adEvent.Hq()[0] instanceof Integer) {
                                wrapper.videoListener.jU((Integer) adEvent.Hq()[0]);
                            }
                            break;
                        case 9:
                            wrapper.videoListener.Gw();
                            break;
                        case 10:
                            wrapper.videoListener.Gx();
                            break;
                        case 11:
                            wrapper.videoListener.GR();
                            break;
                        // Like type 3, the Integer payload goes through jW first. Unlisted types
                        // are ignored.
                        case 13:
                            if (adEvent.Hq().length == 1 && adEvent.Hq()[0] instanceof Integer) {
                                wrapper.videoListener.c(com.qq.e.comm.a_2.jW((Integer) adEvent.Hq()[0]));
                            }
                            break;
                        case 12:
                            wrapper.videoListener.GS();
                            break;
                        default:
                    }
                }
            }
        }
    }
}
