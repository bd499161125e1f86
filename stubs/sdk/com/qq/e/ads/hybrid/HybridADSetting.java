// Stand-in for the Tencent ad SDK's hybrid ad setting (not served): AdViewFactory only names it.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
}
