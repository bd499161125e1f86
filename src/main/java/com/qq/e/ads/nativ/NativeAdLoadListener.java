package com.qq.e.ads.nativ;

import java.util.List;

/**
 * Inherits BaseAd.LoadListener and adds only the loaded-list callback.
 */
public interface NativeAdLoadListener extends com.qq.e.ads.BaseAd.LoadListener {

    /**
     * Called with the loaded ads.
     */
    void onADLoaded(List<NativeUnifiedADData> ads);

}
