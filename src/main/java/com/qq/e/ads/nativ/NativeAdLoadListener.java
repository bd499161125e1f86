package com.qq.e.ads.nativ;

import java.util.List;

/**
 * Inherits com.qq.e.ads.a_2.a_3 and adds only the loaded-list callback.
 */
public interface NativeAdLoadListener extends com.qq.e.ads.a_2.a_3 {

    /**
     * Called with the loaded ads.
     */
    void onADLoaded(List<n> ads);

}
