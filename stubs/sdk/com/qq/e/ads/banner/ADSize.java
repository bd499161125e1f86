// Stand-in for the Tencent ad SDK's banner size (not served): AdViewFactory only names it.
package com.qq.e.ads.banner;

public class ADSize {
}
