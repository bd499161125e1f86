// Stand-in for the Tencent ad SDK's browser type (not served): the numeric policy handed to the ad core.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default(0), Inner(1), Sys(2);

    private final int value;

    BrowserType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
