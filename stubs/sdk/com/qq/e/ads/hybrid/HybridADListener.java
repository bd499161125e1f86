// Stand-in for the Tencent ad SDK's hybrid ad listener (not served): AdViewFactory only names it.
package com.qq.e.ads.hybrid;

public interface HybridADListener {
}
