// Stand-in for the Tencent ad SDK's app download confirm policy (not served).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
