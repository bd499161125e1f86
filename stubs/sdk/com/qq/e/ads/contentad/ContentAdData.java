// Stand-in for the Tencent ad SDK's content ad data base type (not served): nativ.NativeMediaADData extends it.
package com.qq.e.ads.contentad;

public interface ContentAdData {
}
