// Stand-in for the Tencent ad SDK's event source (not served): an ad that reports to an ADListener.
package com.qq.e.comm.listener;

public interface ADEventSource {
    void setAdListener(ADListener listener);
}
