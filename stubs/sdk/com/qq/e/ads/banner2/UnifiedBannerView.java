// Stand-in for the Tencent ad SDK's banner view (not served): AdViewFactory only names it.
package com.qq.e.ads.banner2;

public class UnifiedBannerView {
}
