// Stand-in for the Tencent ad SDK's native ad (video) option (not served): handed to the ad core as is.
package com.qq.e.ads.cfg;

public class NativeAdConfig {
}
